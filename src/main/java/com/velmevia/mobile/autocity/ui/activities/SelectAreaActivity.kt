/*
 * Shows a searchable list of Area items passed in by the caller and returns the tapped one to that
 * caller. open turns the list into JSON inside the launch intent and starts this screen for a
 * result with slide animations. onCreate parses that JSON back into dataSet and binds it to an
 * AreaAdapter. The options-menu search view narrows the adapter to items whose name contains the
 * query, ignoring case, while dataSet keeps the full list. A tap sends the chosen Area back with
 * RESULT_OK and finishes, while the Up button finishes without setting a result.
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
import com.velmevia.mobile.autocity.core.adapters.AreaAdapter
import com.velmevia.mobile.autocity.core.holders.TypeHolder
import com.velmevia.mobile.autocity.core.model.response.Area
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SelectAreaActivity : BaseActivity(), CollectionAdapter.OnItemClickListener<Area, TypeHolder> {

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

        fun open(parent: BaseActivity, areas: List<Area>, requestCode: Int) {
            val i = Intent(parent, SelectAreaActivity::class.java)
            // The list travels as one JSON string under this key, and onCreate reads the same key,
            // so both places must change together.
            i.putExtra("com.lanlalor.mobile.framework:type_model", Gson().toJson(areas))

            val options = ActivityOptionsCompat.makeCustomAnimation(
                    parent,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left)

            // Starting for a result means the picked area reaches the parent's onActivityResult
            // under the same requestCode.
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
     * Holds the complete list for the whole screen; filter never changes it, so an empty query can
     * always restore every item.
     */
    private var dataSet: List<Area> = ArrayList()
    /**
     * Assigned in onCreate, so filter depends on onCreate having run first.
     */
    private lateinit var adapter: AreaAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<RecyclerView>(R.id.items).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.items).setHasFixedSize(true)

        val gson = Gson()
        // The anonymous TypeToken keeps the generic List<Area> type at runtime so Gson builds Area
        // objects; extras!! throws if the screen was started without going through open.
        dataSet = gson.fromJson<List<Area>>(
                intent.extras!!.getString("com.lanlalor.mobile.framework:type_model"),
                object : TypeToken<List<Area>>() {

                }.type
        )

        adapter = AreaAdapter(this, dataSet)
        // Routes every row tap to onItemClick below.
        adapter.setOnItemClickListener(this)

        findViewById<RecyclerView>(R.id.items).adapter = adapter
    }

    override fun onResume() {
        // The Up arrow and the title are set only when an action bar exists.
        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.ticket_area)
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
            // Assumes the menu's action view is an androidx SearchView; any other view type makes
            // this cast throw.
            val searchView = searchItem.actionView as SearchView
            // Opens the search field straight away instead of showing it as a collapsed icon.
            searchView.onActionViewExpanded()
            // Both submit and each keystroke run filter, so the list follows the typing; returning
            // false leaves SearchView's default handling in place.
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
     * Example: with North, Northeast and South, the query "NOR" becomes "nor" and keeps North and
     * Northeast, and clearing the query shows all three again.
     */
    private fun filter(query: String) {

        // If search is empty
        if (query.isEmpty()) {
            adapter.changeDataSet(dataSet)
            return
        }

        val list = ArrayList<Area>()
        for (c in dataSet) {
            // name!! throws if any area has a null name; both sides are lowercased so matching
            // ignores case.
            if (c.name!!.toLowerCase().contains(query.toLowerCase())) {
                list.add(c)
            }
        }

        adapter.changeDataSet(list)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Finishing here without setResult hands the caller RESULT_CANCELED.
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(item: Area?, holder: TypeHolder?, position: Int) {
        val returnIntent = Intent()
        // The caller must read the chosen area under this result key, which differs from the key
        // open uses for input.
        returnIntent.putExtra("com.lanlalor.mobile.framework:area_result_model", item)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

}
