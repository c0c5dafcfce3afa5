// Stand-in for the code kotlin-android-extensions generates for res/layout/fragment_authenticator_sign_up.xml
// (the plugin does not load into kotlin-maven-plugin): one property per view id, a lookup in the fragment's view.
package kotlinx.android.synthetic.main.fragment_authenticator_sign_up

import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.lanlalor.framework.views.Button
import com.lanlalor.framework.views.EditText
import com.velmevia.mobile.autocity.R

val Fragment.parentEmail: TextInputLayout get() = view!!.findViewById<TextInputLayout>(R.id.parentEmail)!!
val Fragment.email: EditText get() = view!!.findViewById<EditText>(R.id.email)!!
val Fragment.parentPassword: TextInputLayout get() = view!!.findViewById<TextInputLayout>(R.id.parentPassword)!!
val Fragment.password: EditText get() = view!!.findViewById<EditText>(R.id.password)!!
val Fragment.signUp: Button get() = view!!.findViewById<Button>(R.id.signUp)!!
val Fragment.signUpWithDocket: Button get() = view!!.findViewById<Button>(R.id.signUpWithDocket)!!
