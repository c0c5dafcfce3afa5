// Stand-in for the code kotlin-android-extensions generates for res/layout/fragment_health_test.xml
// (the plugin does not load into kotlin-maven-plugin): one property per view id the fragment uses,
// a lookup in the fragment's view.
package kotlinx.android.synthetic.main.fragment_health_test

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.lanlalor.framework.views.EditText
import com.velmevia.mobile.autocity.R

val Fragment.temperature: EditText get() = view!!.findViewById<EditText>(R.id.temperature)!!
val Fragment.soreThroat: RadioGroup get() = view!!.findViewById<RadioGroup>(R.id.soreThroat)!!
val Fragment.respiratoryDistress: RadioGroup get() = view!!.findViewById<RadioGroup>(R.id.respiratoryDistress)!!
val Fragment.lostTaste: RadioGroup get() = view!!.findViewById<RadioGroup>(R.id.lostTaste)!!
val Fragment.hasContact: RadioGroup get() = view!!.findViewById<RadioGroup>(R.id.hasContact)!!
val Fragment.contactZone: EditText get() = view!!.findViewById<EditText>(R.id.contactZone)!!
