// Stand-in for the code kotlin-android-extensions generates for res/layout/fragment_health_qr.xml
// (the plugin does not load into kotlin-maven-plugin): one property per view id, a lookup in the fragment's view.
package kotlinx.android.synthetic.main.fragment_health_qr

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.velmevia.mobile.autocity.R

val Fragment.imageQr: ImageView get() = view!!.findViewById<ImageView>(R.id.imageQr)!!
val Fragment.name: TextView get() = view!!.findViewById<TextView>(R.id.name)!!
val Fragment.lastUpdate: TextView get() = view!!.findViewById<TextView>(R.id.lastUpdate)!!
val Fragment.cardSymptom: CardView get() = view!!.findViewById<CardView>(R.id.cardSymptom)!!
val Fragment.symptom_states: TextView get() = view!!.findViewById<TextView>(R.id.symptom_states)!!
val Fragment.cardDataExpire: CardView get() = view!!.findViewById<CardView>(R.id.cardDataExpire)!!
val Fragment.dataExpire: TextView get() = view!!.findViewById<TextView>(R.id.dataExpire)!!
