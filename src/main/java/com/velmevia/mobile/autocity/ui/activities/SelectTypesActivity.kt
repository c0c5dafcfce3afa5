/*
 * Shows a searchable list of Type items supplied by the caller and hands the tapped one back as
 * the activity result. open writes the list as JSON into the launch intent and starts this screen
 * for a result, and onCreate restores it into dataSet and feeds a TypeAdapter. Text in the menu's
 * search view replaces the adapter's contents with a case-insensitive name match, and dataSet
 * stays the unfiltered source. Tapping a row returns that Type with RESULT_OK and closes; Up
 * closes without a result.
 */
package com.velmevia.mobile.autocity.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlalor.framework.adapters.CollectionAdapter
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseActivity
import com.velmevia.mobile.autocity.core.adapters.TypeAdapter
import com.velmevia.mobile.autocity.core.holders.TypeHolder
import com.velmevia.mobile.autocity.core.model.response.Type
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SelectTypesActivity : BaseActivity(), CollectionAdapter.OnItemClickListener<Type, TypeHolder> {

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_select_type
    }

    override fun getImageId(): Int {
        return 0
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    override fun getToolbarTitleId(): Int {
        return R.id.title
    }

    override fun getAppBarId(): Int {
        return R.id.toolbar_main
    }

    override fun hasAccount(): Boolean {
        return securityManager.isLogged()
    }

    companion object {

        fun open(parent: BaseActivity, types: List<Type>, requestCode: Int) {
            val i = Intent(parent, SelectTypesActivity::class.java)
            // onCreate reads this same key back, so the two places must stay in step.
            i.putExtra("com.lanlalor.mobile.framework:type_model", Gson().toJson(types))

            val options = ActivityOptionsCompat.makeCustomAnimation(
                    parent,
                    R.anim.enter_from_right, R.anim.exit_to_left)

            // requestCode comes back to the parent's onActivityResult together with the picked
            // type.
            ActivityCompat.startActivityForResult(
                    parent,
                    i,
                    requestCode,
                    options.toBundle()
            )
            parent.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    /**
     * The unfiltered source list; each filter pass reads from it and never changes it.
     */
    private var dataSet: List<Type> = ArrayList()
    /**
     * Set in onCreate; filter relies on that having happened.
     */
    private lateinit var adapter: TypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<RecyclerView>(R.id.items).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.items).setHasFixedSize(true)

        val gson = Gson()
        // The TypeToken subclass preserves List<Type> for Gson at runtime; a launch without extras
        // fails at extras!!.
        dataSet = gson.fromJson<List<Type>>(
                intent.extras!!.getString("com.lanlalor.mobile.framework:type_model"),
                object : TypeToken<List<Type>>() {

                }.type
        )

        adapter = TypeAdapter(this, dataSet)
        // Sends row taps to onItemClick.
        adapter.setOnItemClickListener(this)

        findViewById<RecyclerView>(R.id.items).adapter = adapter

    }

    override fun onResume() {
        // Up arrow and title are applied only when an action bar is present.
        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.ticket_type)
        }

        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        /** Clean the menu items */
        menu!!.clear()

        /** Inflating search actions */
        menuInflater.inflate(R.menu.menu_clients, menu)

        /** Gets searchItem from menu */
        val searchItem = menu.findItem(R.id.navSearch)
        if (searchItem != null) {
            // Any action view other than an androidx SearchView would make this cast fail.
            val searchView = searchItem.actionView as SearchView
            searchView.onActionViewExpanded()
            // Filtering runs on every keystroke as well as on submit; false lets SearchView keep
            // its default behaviour.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    filter(query)
                    return false
                }

                override fun onQueryTextChange(s: String): Boolean {
                    filter(s)
                    return false
                }
            })
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Example: types Repair, Report and Cleaning with query "rep" keep Repair and Report; an empty
     * query skips the loop and shows everything.
     */
    private fun filter(query: String) {

        // If search is empty
        if (query.isEmpty()) {
            adapter.changeDataSet(dataSet)
            return
        }

        val list = ArrayList<Type>()
        for (c in dataSet) {
            // A null name in any type throws here; lowercasing both sides makes the match ignore
            // case.
            if (c.name!!.toLowerCase().contains(query.toLowerCase())) {
                list.add(c)
            }
        }

        adapter.changeDataSet(list)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Without setResult the caller receives RESULT_CANCELED.
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(item: Type?, holder: TypeHolder?, position: Int) {
        val returnIntent = Intent()
        // Returned under its own result key, separate from the input key that open uses.
        returnIntent.putExtra("com.lanlalor.mobile.framework:type_result_model", item)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

}
