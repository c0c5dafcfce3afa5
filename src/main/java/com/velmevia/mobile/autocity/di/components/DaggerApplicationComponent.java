/*
 * Wires presenters, list adapters and data sets into the app's fragments using Dagger's component
 * pattern. A caller first builds the root component through Builder, which insists on an
 * ApplicationModule. The root then hands out one feature sub-component per screen group, each
 * built around the module object the caller passes in. When a fragment calls inject on its
 * sub-component, the sub-component asks that module's provider factories for each dependency,
 * feeding them the Context taken from the shared ApplicationModule, and writes the results into
 * the fragment through its MembersInjector. Nothing is cached in this class, so every injection
 * asks the providers again.
 */
package com.velmevia.mobile.autocity.di.components;

import android.widget.ArrayAdapter;

import com.velmevia.mobile.autocity.core.adapters.AuditAdapter;
import com.velmevia.mobile.autocity.core.adapters.AuditPendingAdapter;
import com.velmevia.mobile.autocity.core.adapters.ClientsAdapter;
import com.velmevia.mobile.autocity.core.adapters.EstablishmentAdapter;
import com.velmevia.mobile.autocity.core.adapters.TicketsAdapter;
import com.velmevia.mobile.autocity.core.adapters.ViewingAdapter;
import com.velmevia.mobile.autocity.core.model.response.Area;
import com.velmevia.mobile.autocity.core.model.response.Classification;
import com.velmevia.mobile.autocity.core.model.response.Type;
import com.velmevia.mobile.autocity.di.module.ApplicationModule;
import com.velmevia.mobile.autocity.di.module.ApplicationModule_ProviderContextFactory;
import com.velmevia.mobile.autocity.di.module.AuditModule;
import com.velmevia.mobile.autocity.di.module.AuditModule_ProviderAdapterFactory;
import com.velmevia.mobile.autocity.di.module.AuditModule_ProviderDataSetFactory;
import com.velmevia.mobile.autocity.di.module.AuditModule_ProviderPresenterFactory;
import com.velmevia.mobile.autocity.di.module.AuditPendingModule;
import com.velmevia.mobile.autocity.di.module.AuditPendingModule_ProviderAdapterFactory;
import com.velmevia.mobile.autocity.di.module.AuditPendingModule_ProviderDataSetFactory;
import com.velmevia.mobile.autocity.di.module.AuditPendingModule_ProviderPresenterFactory;
import com.velmevia.mobile.autocity.di.module.AuthenticatorModule;
import com.velmevia.mobile.autocity.di.module.AuthenticatorModule_ProviderAuthenticatorPresenterFactory;
import com.velmevia.mobile.autocity.di.module.ClientsModule;
import com.velmevia.mobile.autocity.di.module.ClientsModule_ProviderClientAdapterFactory;
import com.velmevia.mobile.autocity.di.module.ClientsModule_ProviderDataSetFactory;
import com.velmevia.mobile.autocity.di.module.ClientsModule_ProviderPresenterFactory;
import com.velmevia.mobile.autocity.di.module.EstablishmentModule;
import com.velmevia.mobile.autocity.di.module.EstablishmentModule_ProviderAdapterFactory;
import com.velmevia.mobile.autocity.di.module.EstablishmentModule_ProviderDataSetFactory;
import com.velmevia.mobile.autocity.di.module.EstablishmentModule_ProviderPresenterFactory;
import com.velmevia.mobile.autocity.di.module.GenerateTicketModule;
import com.velmevia.mobile.autocity.di.module.GenerateTicketModule_ProviderAdapterAreaFactory;
import com.velmevia.mobile.autocity.di.module.GenerateTicketModule_ProviderAdapterClassificationFactory;
import com.velmevia.mobile.autocity.di.module.GenerateTicketModule_ProviderAdapterTypeFactory;
import com.velmevia.mobile.autocity.di.module.GenerateTicketModule_ProviderDataSetAreaFactory;
import com.velmevia.mobile.autocity.di.module.GenerateTicketModule_ProviderDataSetClassificationFactory;
import com.velmevia.mobile.autocity.di.module.GenerateTicketModule_ProviderDataSetTypeFactory;
import com.velmevia.mobile.autocity.di.module.GenerateTicketModule_ProviderPresenterFactory;
import com.velmevia.mobile.autocity.di.module.GenerateTicketModule_ProviderPresenterUpdateFactory;
import com.velmevia.mobile.autocity.di.module.ReportModule;
import com.velmevia.mobile.autocity.di.module.ReportModule_ProviderPresenterFactory;
import com.velmevia.mobile.autocity.di.module.TicketResolveModule;
import com.velmevia.mobile.autocity.di.module.TicketResolveModule_ProviderPresenterFactory;
import com.velmevia.mobile.autocity.di.module.TicketsModule;
import com.velmevia.mobile.autocity.di.module.TicketsModule_ProviderAdapterFactory;
import com.velmevia.mobile.autocity.di.module.TicketsModule_ProviderDataSetFactory;
import com.velmevia.mobile.autocity.di.module.TicketsModule_ProviderPresenterFactory;
import com.velmevia.mobile.autocity.di.module.ViewingModule;
import com.velmevia.mobile.autocity.di.module.ViewingModule_ProviderAdapterFactory;
import com.velmevia.mobile.autocity.di.module.ViewingModule_ProviderDataSetFactory;
import com.velmevia.mobile.autocity.di.module.ViewingModule_ProviderPresenterFactory;
import com.velmevia.mobile.autocity.presenters.audits.answers.AuditPresenter;
import com.velmevia.mobile.autocity.presenters.audits.pending.AuditPendingPresenter;
import com.velmevia.mobile.autocity.presenters.authenticator.AuthenticatorPresenter;
import com.velmevia.mobile.autocity.presenters.clients.ClientsPresenter;
import com.velmevia.mobile.autocity.presenters.establishment.EstablishmentPresenter;
import com.velmevia.mobile.autocity.presenters.reports.report.ReportPresenter;
import com.velmevia.mobile.autocity.presenters.tickets.create.GenerateTicketPresenter;
import com.velmevia.mobile.autocity.presenters.tickets.solutions.SoluctionTicketPresenter;
import com.velmevia.mobile.autocity.presenters.tickets.tickets.TicketsPresenter;
import com.velmevia.mobile.autocity.presenters.tickets.update.TicketUpdatePresenter;
import com.velmevia.mobile.autocity.presenters.viewings.create.ViewingCreatePresenter;
import com.velmevia.mobile.autocity.presenters.viewings.update.ViewingUpdatePresenter;
import com.velmevia.mobile.autocity.presenters.viewings.viewings.ViewingPresenter;
import com.velmevia.mobile.autocity.ui.activities.MainActivity;
import com.velmevia.mobile.autocity.ui.fragments.audits.AuditsPendingFragment;
import com.velmevia.mobile.autocity.ui.fragments.audits.AuditsPendingFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.audits.QuestionsAuditFragment;
import com.velmevia.mobile.autocity.ui.fragments.audits.QuestionsAuditFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.authenticator.SignUpFragment;
import com.velmevia.mobile.autocity.ui.fragments.authenticator.SignUpFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.authenticator.SignUpWithDocketFragment;
import com.velmevia.mobile.autocity.ui.fragments.authenticator.SignUpWithDocketFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.clients.ClientsFragment;
import com.velmevia.mobile.autocity.ui.fragments.clients.ClientsFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.establishment.EstablishmentFragment;
import com.velmevia.mobile.autocity.ui.fragments.establishment.EstablishmentFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.reports.ReportEstablishFragment;
import com.velmevia.mobile.autocity.ui.fragments.reports.ReportEstablishFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.reports.ReportTicketFragment;
import com.velmevia.mobile.autocity.ui.fragments.reports.ReportTicketFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketResolverFragment;
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketResolverFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketUpdateFragment;
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketUpdateFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsCreateFragment;
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsCreateFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsFragment;
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.viewings.ViewingCreateFragment;
import com.velmevia.mobile.autocity.ui.fragments.viewings.ViewingCreateFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.viewings.ViewingFragment;
import com.velmevia.mobile.autocity.ui.fragments.viewings.ViewingFragment_MembersInjector;
import com.velmevia.mobile.autocity.ui.fragments.viewings.ViewingUpdateFragment;
import com.velmevia.mobile.autocity.ui.fragments.viewings.ViewingUpdateFragment_MembersInjector;
import com.velmevia.mobile.prevenapp.di.module.ViewingCreateModule;
import com.velmevia.mobile.prevenapp.di.module.ViewingCreateModule_ProviderPresenterFactory;
import com.velmevia.mobile.prevenapp.di.module.ViewingUpdateModule;
import com.velmevia.mobile.prevenapp.di.module.ViewingUpdateModule_ProviderPresenterFactory;

import dagger.internal.Preconditions;

/**
 * Root component. The only state it owns is the ApplicationModule, which every nested
 * sub-component reads through DaggerApplicationComponent.this to get a Context for its providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Final and assigned only in the constructor, so every sub-component made from this root sees
   * the same module; Builder.build has already checked it is present.
   */
  private final ApplicationModule applicationModule;

  /**
   * Private, so the only way to get an instance is through Builder.build, which has already run
   * the requirement check on the module.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModule) {
    this.applicationModule = applicationModule;
  }

  /**
   * Returns a fresh, empty Builder; applicationModule must be set on it before build is called, or
   * build fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainActivity activity) {
    
  }

  /**
   * A null module is rejected with a NullPointerException before any sub-component exists, so its
   * later provider calls never receive null. Each call yields a new sub-component bound to the
   * module passed here.
   */
  @Override
  public AuthenticatorSubComponent subComponentAuthenticator(AuthenticatorModule authenticatorModule) {
    Preconditions.checkNotNull(authenticatorModule);
    return new AuthenticatorSubComponentImpl(authenticatorModule);
  }

  /**
   * Same pattern as the other sub-component methods: a null check, then a new inner instance that
   * keeps this module for all of its later injections.
   */
  @Override
  public ClientsSubComponent subComponentClients(ClientsModule clientsModule) {
    Preconditions.checkNotNull(clientsModule);
    return new ClientsSubComponentImpl(clientsModule);
  }

  /**
   * Each call creates a separate sub-component, so two establishment screens injected through two
   * calls use two module references, even if the caller passes the same object.
   */
  @Override
  public EstablishmentSubComponent subComponentEstablishments(EstablishmentModule establishmentModule) {
    Preconditions.checkNotNull(establishmentModule);
    return new EstablishmentSubComponentImpl(establishmentModule);
  }

  /**
   * The tickets sub-component keeps this module for the presenter, adapter and data set providers
   * of the tickets list.
   */
  @Override
  public TicketsSubComponent subComponentTickets(TicketsModule ticketsModule) {
    Preconditions.checkNotNull(ticketsModule);
    return new TicketsSubComponentImpl(ticketsModule);
  }

  /**
   * One GenerateTicketModule serves both the ticket create and ticket update fragments through the
   * returned sub-component.
   */
  @Override
  public GenerateTicketSubComponent subComponentGenerateTickets(GenerateTicketModule generateTicketModule) {
    Preconditions.checkNotNull(generateTicketModule);
    return new GenerateTicketSubComponentImpl(generateTicketModule);
  }

  /**
   * The module passed here is a TicketResolveModule; the returned sub-component uses it only to
   * build the presenter for TicketResolverFragment.
   */
  @Override
  public SoluctionSubComponent subComponentSoluctionTickets(TicketResolveModule ticketResolveModule) {
    Preconditions.checkNotNull(ticketResolveModule);
    return new SoluctionSubComponentImpl(ticketResolveModule);
  }

  /**
   * Only ViewingModule comes from the caller; the create and update modules for this group are
   * built inside the sub-component's constructor.
   */
  @Override
  public ViewingSubcomponent subComponentViewing(ViewingModule viewingModule) {
    Preconditions.checkNotNull(viewingModule);
    return new ViewingSubcomponentImpl(viewingModule);
  }

  /**
   * The report sub-component uses this single module for both report fragments it can inject.
   */
  @Override
  public ReportSubComponent subComponentReport(ReportModule reportModule) {
    Preconditions.checkNotNull(reportModule);
    return new ReportSubComponentImpl(reportModule);
  }

  /**
   * The sub-component keeps this module and calls its data-set provider both for the fragment's
   * own field and for the adapter.
   */
  @Override
  public AuditPendingSubComponent subComponentAuditPending(AuditPendingModule auditPendingModule) {
    Preconditions.checkNotNull(auditPendingModule);
    return new AuditPendingSubComponentImpl(auditPendingModule);
  }

  /**
   * The audit sub-component uses this module for the presenter, data set and adapter of the
   * question screen.
   */
  @Override
  public AuditSubComponent subComponentAudit(AuditModule auditModule) {
    Preconditions.checkNotNull(auditModule);
    return new AuditSubComponentImpl(auditModule);
  }

  /**
   * Collects the one required module. Calling applicationModule more than once keeps the last
   * value passed.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Null is rejected at once with a NullPointerException, so the error points at the setter
     * rather than surfacing later in build.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * checkBuilderRequirement fails if applicationModule was never set, so a component cannot
     * exist without its Context source. Each build call returns a new component, and those
     * components share the same module object.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }

  /**
   * Non-static inner class so its providers can reach the root's applicationModule; it injects
   * both sign-up fragments.
   */
  private final class AuthenticatorSubComponentImpl implements AuthenticatorSubComponent {
    /**
     * Held for the life of this sub-component and passed to the presenter provider on every
     * injection.
     */
    private final AuthenticatorModule authenticatorModule;

    private AuthenticatorSubComponentImpl(AuthenticatorModule authenticatorModule) {
      this.authenticatorModule = authenticatorModule;


    }

    /**
     * Calls the presenter provider on each use, passing the authenticator module and the Context
     * from ApplicationModule; the two sign-up fragments therefore get the results of separate
     * calls, not one value held here.
     */
    private AuthenticatorPresenter getAuthenticatorPresenter() {
      return AuthenticatorModule_ProviderAuthenticatorPresenterFactory.providerAuthenticatorPresenter(authenticatorModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    @Override
    public void inject(SignUpFragment signUpFragment) {
      injectSignUpFragment(signUpFragment);
    }

    @Override
    public void inject(SignUpWithDocketFragment signUpWithDocketFragment) {
      injectSignUpWithDocketFragment(signUpWithDocketFragment);
    }

    /**
     * Writes the presenter into the fragment and returns the same instance; inject ignores the
     * return value.
     */
    private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
      SignUpFragment_MembersInjector.injectPresenter(instance, getAuthenticatorPresenter());
      return instance;
    }

    /**
     * Same as the sign-up case: one presenter, obtained from a fresh provider call, set on the
     * fragment.
     */
    private SignUpWithDocketFragment injectSignUpWithDocketFragment(SignUpWithDocketFragment instance) {
      SignUpWithDocketFragment_MembersInjector.injectPresenter(instance, getAuthenticatorPresenter());
      return instance;
    }
  }

  /**
   * Clients screen: one presenter and one adapter per injection, both built from the module passed
   * to subComponentClients.
   */
  private final class ClientsSubComponentImpl implements ClientsSubComponent {
    private final ClientsModule clientsModule;

    private ClientsSubComponentImpl(ClientsModule clientsModule) {
      this.clientsModule = clientsModule;


    }

    /**
     * The presenter is built from the clients module and the application Context on every call.
     */
    private ClientsPresenter getClientsPresenter() {
      return ClientsModule_ProviderPresenterFactory.providerPresenter(clientsModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    /**
     * The data set is requested from ClientsModule inline and passed straight into the adapter
     * provider, so this class keeps no reference to it.
     */
    private ClientsAdapter getClientsAdapter() {
      return ClientsModule_ProviderClientAdapterFactory.providerClientAdapter(clientsModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule), ClientsModule_ProviderDataSetFactory.providerDataSet(clientsModule));
    }

    @Override
    public void inject(ClientsFragment fragment) {
      injectClientsFragment(fragment);
    }

    /**
     * The presenter is set before the adapter. Both are on the fragment before inject returns, so
     * the fragment can use them from that point.
     */
    private ClientsFragment injectClientsFragment(ClientsFragment instance) {
      ClientsFragment_MembersInjector.injectPresenter(instance, getClientsPresenter());
      ClientsFragment_MembersInjector.injectAdapter(instance, getClientsAdapter());
      return instance;
    }
  }

  /**
   * Establishment screen, same shape as the clients one: a presenter plus an adapter over a
   * module-supplied data set.
   */
  private final class EstablishmentSubComponentImpl implements EstablishmentSubComponent {
    private final EstablishmentModule establishmentModule;

    private EstablishmentSubComponentImpl(EstablishmentModule establishmentModule) {
      this.establishmentModule = establishmentModule;


    }

    private EstablishmentPresenter getEstablishmentPresenter() {
      return EstablishmentModule_ProviderPresenterFactory.providerPresenter(establishmentModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    /**
     * Context and data set are resolved first, then handed to the adapter provider; the data set
     * comes from a new providerDataSet call each time.
     */
    private EstablishmentAdapter getEstablishmentAdapter() {
      return EstablishmentModule_ProviderAdapterFactory.providerAdapter(establishmentModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule), EstablishmentModule_ProviderDataSetFactory.providerDataSet(establishmentModule));
    }

    @Override
    public void inject(EstablishmentFragment fragment) {
      injectEstablishmentFragment(fragment);
    }

    /**
     * Presenter first, then adapter; each comes from its own provider call made during this
     * injection.
     */
    private EstablishmentFragment injectEstablishmentFragment(EstablishmentFragment instance) {
      EstablishmentFragment_MembersInjector.injectPresenter(instance, getEstablishmentPresenter());
      EstablishmentFragment_MembersInjector.injectAdapter(instance, getEstablishmentAdapter());
      return instance;
    }
  }

  /**
   * Tickets list screen: a presenter plus an adapter over the tickets data set.
   */
  private final class TicketsSubComponentImpl implements TicketsSubComponent {
    private final TicketsModule ticketsModule;

    private TicketsSubComponentImpl(TicketsModule ticketsModule) {
      this.ticketsModule = ticketsModule;


    }

    private TicketsPresenter getTicketsPresenter() {
      return TicketsModule_ProviderPresenterFactory.providerPresenter(ticketsModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    /**
     * Same three-step chain as the other list adapters: Context from ApplicationModule, data set
     * from TicketsModule, then the adapter provider combining both.
     */
    private TicketsAdapter getTicketsAdapter() {
      return TicketsModule_ProviderAdapterFactory.providerAdapter(ticketsModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule), TicketsModule_ProviderDataSetFactory.providerDataSet(ticketsModule));
    }

    @Override
    public void inject(TicketsFragment fragment) {
      injectTicketsFragment(fragment);
    }

    /**
     * Sets the presenter and adapter on the list fragment and returns it.
     */
    private TicketsFragment injectTicketsFragment(TicketsFragment instance) {
      TicketsFragment_MembersInjector.injectPresenter(instance, getTicketsPresenter());
      TicketsFragment_MembersInjector.injectAdapter(instance, getTicketsAdapter());
      return instance;
    }
  }

  /**
   * Serves two fragments from one GenerateTicketModule. The create screen gets a create presenter
   * and three ArrayAdapters; the update screen gets an update presenter and two of them.
   */
  private final class GenerateTicketSubComponentImpl implements GenerateTicketSubComponent {
    private final GenerateTicketModule generateTicketModule;

    private GenerateTicketSubComponentImpl(GenerateTicketModule generateTicketModule) {
      this.generateTicketModule = generateTicketModule;


    }

    /**
     * The create presenter, built from the module and Context on each call.
     */
    private GenerateTicketPresenter getGenerateTicketPresenter() {
      return GenerateTicketModule_ProviderPresenterFactory.providerPresenter(generateTicketModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    /**
     * Each ArrayAdapter getter pairs the Context with its own data-set provider, so the Type, Area
     * and Classification lists stay separate.
     */
    private ArrayAdapter<Type> getArrayAdapterOfType() {
      return GenerateTicketModule_ProviderAdapterTypeFactory.providerAdapterType(generateTicketModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule), GenerateTicketModule_ProviderDataSetTypeFactory.providerDataSetType(generateTicketModule));
    }

    /**
     * The Area adapter is used only by the create fragment in this sub-component.
     */
    private ArrayAdapter<Area> getArrayAdapterOfArea() {
      return GenerateTicketModule_ProviderAdapterAreaFactory.providerAdapterArea(generateTicketModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule), GenerateTicketModule_ProviderDataSetAreaFactory.providerDataSetArea(generateTicketModule));
    }

    /**
     * Called once per fragment injection, so the create and update fragments each receive their
     * own Classification adapter from a separate call.
     */
    private ArrayAdapter<Classification> getArrayAdapterOfClassification() {
      return GenerateTicketModule_ProviderAdapterClassificationFactory.providerAdapterClassification(generateTicketModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule), GenerateTicketModule_ProviderDataSetClassificationFactory.providerDataSetClassification(generateTicketModule));
    }

    /**
     * The update presenter is a different type from the create presenter but comes from the same
     * module, using a different provider method.
     */
    private TicketUpdatePresenter getTicketUpdatePresenter() {
      return GenerateTicketModule_ProviderPresenterUpdateFactory.providerPresenterUpdate(generateTicketModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    @Override
    public void inject(TicketsCreateFragment fragment) {
      injectTicketsCreateFragment(fragment);
    }

    @Override
    public void inject(TicketUpdateFragment fragment) {
      injectTicketUpdateFragment(fragment);
    }

    /**
     * Four fields are set in order: presenter, then the Type, Area and Classification adapters.
     * Each adapter comes from its own provider call.
     */
    private TicketsCreateFragment injectTicketsCreateFragment(TicketsCreateFragment instance) {
      TicketsCreateFragment_MembersInjector.injectPresenter(instance, getGenerateTicketPresenter());
      TicketsCreateFragment_MembersInjector.injectAdapterType(instance, getArrayAdapterOfType());
      TicketsCreateFragment_MembersInjector.injectAdapterArea(instance, getArrayAdapterOfArea());
      TicketsCreateFragment_MembersInjector.injectAdapterClassification(instance, getArrayAdapterOfClassification());
      return instance;
    }

    /**
     * Only the update presenter and the Type and Classification adapters are set. These adapters
     * come from provider calls separate from those made for the create fragment.
     */
    private TicketUpdateFragment injectTicketUpdateFragment(TicketUpdateFragment instance) {
      TicketUpdateFragment_MembersInjector.injectPresenter(instance, getTicketUpdatePresenter());
      TicketUpdateFragment_MembersInjector.injectAdapterType(instance, getArrayAdapterOfType());
      TicketUpdateFragment_MembersInjector.injectAdapterClassification(instance, getArrayAdapterOfClassification());
      return instance;
    }
  }

  /**
   * Ticket resolution screen: a single presenter from TicketResolveModule, with no adapter or data
   * set.
   */
  private final class SoluctionSubComponentImpl implements SoluctionSubComponent {
    private final TicketResolveModule ticketResolveModule;

    private SoluctionSubComponentImpl(TicketResolveModule ticketResolveModule) {
      this.ticketResolveModule = ticketResolveModule;


    }

    /**
     * Built from the resolve module and the application Context on each injection.
     */
    private SoluctionTicketPresenter getSoluctionTicketPresenter() {
      return TicketResolveModule_ProviderPresenterFactory.providerPresenter(ticketResolveModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    @Override
    public void inject(TicketResolverFragment fragment) {
      injectTicketResolverFragment(fragment);
    }

    /**
     * Sets only the presenter on the resolver fragment.
     */
    private TicketResolverFragment injectTicketResolverFragment(TicketResolverFragment instance) {
      TicketResolverFragment_MembersInjector.injectPresenter(instance, getSoluctionTicketPresenter());
      return instance;
    }
  }

  /**
   * The one sub-component that builds modules itself: viewingModule comes from the caller, while
   * the create and update modules are made with no-arg constructors.
   */
  private final class ViewingSubcomponentImpl implements ViewingSubcomponent {
    private final ViewingModule viewingModule;

    /**
     * Created in the constructor and reused for every ViewingCreateFragment injected through this
     * sub-component instance.
     */
    private final ViewingCreateModule viewingCreateModule;

    /**
     * Created in the constructor and reused for every ViewingUpdateFragment injected through this
     * sub-component instance.
     */
    private final ViewingUpdateModule viewingUpdateModule;

    private ViewingSubcomponentImpl(ViewingModule viewingModule) {
      this.viewingModule = viewingModule;

      // Made here because subComponentViewing accepts only ViewingModule; the create and update
      // presenter providers need these module instances to call.
      this.viewingCreateModule = new ViewingCreateModule();
      this.viewingUpdateModule = new ViewingUpdateModule();
    }

    /**
     * The list presenter comes from the caller's ViewingModule, not from the internally created
     * modules.
     */
    private ViewingPresenter getViewingPresenter() {
      return ViewingModule_ProviderPresenterFactory.providerPresenter(viewingModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    private ViewingAdapter getViewingAdapter() {
      // The data set and the adapter both come from viewingModule, with the application Context
      // passed to the adapter provider.
      return ViewingModule_ProviderAdapterFactory.providerAdapter(viewingModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule), ViewingModule_ProviderDataSetFactory.providerDataSet(viewingModule));
    }

    /**
     * Uses the sub-component's own viewingCreateModule rather than the caller's module.
     */
    private ViewingCreatePresenter getViewingCreatePresenter() {
      return ViewingCreateModule_ProviderPresenterFactory.providerPresenter(viewingCreateModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    /**
     * Uses the internally created viewingUpdateModule, with the same application Context as every
     * other provider here.
     */
    private ViewingUpdatePresenter getViewingUpdatePresenter() {
      return ViewingUpdateModule_ProviderPresenterFactory.providerPresenter(viewingUpdateModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    @Override
    public void inject(ViewingFragment viewingFragment) {
      injectViewingFragment(viewingFragment);
    }

    @Override
    public void inject(ViewingCreateFragment viewingCreateFragment) {
      injectViewingCreateFragment(viewingCreateFragment);
    }

    @Override
    public void inject(ViewingUpdateFragment viewingUpdateFragment) {
      injectViewingUpdateFragment(viewingUpdateFragment);
    }

    /**
     * The list fragment gets a presenter and an adapter; the create and update fragments below get
     * only a presenter.
     */
    private ViewingFragment injectViewingFragment(ViewingFragment instance) {
      ViewingFragment_MembersInjector.injectPresenter(instance, getViewingPresenter());
      ViewingFragment_MembersInjector.injectAdapter(instance, getViewingAdapter());
      return instance;
    }

    private ViewingCreateFragment injectViewingCreateFragment(ViewingCreateFragment instance) {
      ViewingCreateFragment_MembersInjector.injectPresenter(instance, getViewingCreatePresenter());
      return instance;
    }

    private ViewingUpdateFragment injectViewingUpdateFragment(ViewingUpdateFragment instance) {
      ViewingUpdateFragment_MembersInjector.injectPresenter(instance, getViewingUpdatePresenter());
      return instance;
    }
  }

  /**
   * Report screens: two fragments share one presenter type and one provider.
   */
  private final class ReportSubComponentImpl implements ReportSubComponent {
    private final ReportModule reportModule;

    private ReportSubComponentImpl(ReportModule reportModule) {
      this.reportModule = reportModule;


    }

    /**
     * Called once per injected fragment, so the two report fragments each get the result of a
     * separate provider call.
     */
    private ReportPresenter getReportPresenter() {
      return ReportModule_ProviderPresenterFactory.providerPresenter(reportModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    @Override
    public void inject(ReportEstablishFragment fragment) {
      injectReportEstablishFragment(fragment);
    }

    @Override
    public void inject(ReportTicketFragment fragment) {
      injectReportTicketFragment(fragment);
    }

    /**
     * Sets the report presenter on the establishment report fragment.
     */
    private ReportEstablishFragment injectReportEstablishFragment(ReportEstablishFragment instance) {
      ReportEstablishFragment_MembersInjector.injectPresenter(instance, getReportPresenter());
      return instance;
    }

    /**
     * Sets the report presenter on the ticket report fragment, using the same provider method as
     * above.
     */
    private ReportTicketFragment injectReportTicketFragment(ReportTicketFragment instance) {
      ReportTicketFragment_MembersInjector.injectPresenter(instance, getReportPresenter());
      return instance;
    }
  }

  /**
   * Pending audits: the fragment receives the data set directly, as well as a presenter and an
   * adapter.
   */
  private final class AuditPendingSubComponentImpl implements AuditPendingSubComponent {
    private final AuditPendingModule auditPendingModule;

    private AuditPendingSubComponentImpl(AuditPendingModule auditPendingModule) {
      this.auditPendingModule = auditPendingModule;


    }

    /**
     * Built from the pending-audit module and the application Context on each call.
     */
    private AuditPendingPresenter getAuditPendingPresenter() {
      return AuditPendingModule_ProviderPresenterFactory.providerPresenter(auditPendingModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    private AuditPendingAdapter getAuditPendingAdapter() {
      // Asks the module for a data set and passes it, with the Context, into the adapter provider.
      return AuditPendingModule_ProviderAdapterFactory.providerAdapter(auditPendingModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule), AuditPendingModule_ProviderDataSetFactory.providerDataSet(auditPendingModule));
    }

    @Override
    public void inject(AuditsPendingFragment fragment) {
      injectAuditsPendingFragment(fragment);
    }

    /**
     * providerDataSet is called here for the fragment's field and again inside
     * getAuditPendingAdapter for the adapter. Whether both hold the same list depends on what
     * AuditPendingModule returns. The data set is injected first, then the presenter, then the
     * adapter.
     */
    private AuditsPendingFragment injectAuditsPendingFragment(AuditsPendingFragment instance) {
      AuditsPendingFragment_MembersInjector.injectDataSet(instance, AuditPendingModule_ProviderDataSetFactory.providerDataSet(auditPendingModule));
      AuditsPendingFragment_MembersInjector.injectPresenter(instance, getAuditPendingPresenter());
      AuditsPendingFragment_MembersInjector.injectAdapter(instance, getAuditPendingAdapter());
      return instance;
    }
  }

  /**
   * Audit question screen, with the same trio of presenter, data set and adapter as the pending
   * audit screen.
   */
  private final class AuditSubComponentImpl implements AuditSubComponent {
    private final AuditModule auditModule;

    private AuditSubComponentImpl(AuditModule auditModule) {
      this.auditModule = auditModule;


    }

    private AuditPresenter getAuditPresenter() {
      return AuditModule_ProviderPresenterFactory.providerPresenter(auditModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule));
    }

    private AuditAdapter getAuditAdapter() {
      // Same chain as the other adapters: Context, then the module's data set, then the adapter
      // provider.
      return AuditModule_ProviderAdapterFactory.providerAdapter(auditModule, ApplicationModule_ProviderContextFactory.providerContext(DaggerApplicationComponent.this.applicationModule), AuditModule_ProviderDataSetFactory.providerDataSet(auditModule));
    }

    @Override
    public void inject(QuestionsAuditFragment fragment) {
      injectQuestionsAuditFragment(fragment);
    }

    /**
     * The order here is presenter, data set, adapter. As with pending audits, the data set is
     * requested once for the field and once more for the adapter.
     */
    private QuestionsAuditFragment injectQuestionsAuditFragment(QuestionsAuditFragment instance) {
      QuestionsAuditFragment_MembersInjector.injectPresenter(instance, getAuditPresenter());
      QuestionsAuditFragment_MembersInjector.injectDataSet(instance, AuditModule_ProviderDataSetFactory.providerDataSet(auditModule));
      QuestionsAuditFragment_MembersInjector.injectAdapter(instance, getAuditAdapter());
      return instance;
    }
  }
}
