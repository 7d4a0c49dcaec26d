package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import java.util.ArrayList

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class OptionPopupAdapter() : BaseAdapter() {
    var inflater: LayoutInflater? = null
    var items: ArrayList<String>? = null

    /** The battery screen's form: the rows are [items], inflated with [context]'s inflater. */
    constructor(context: Context, items: ArrayList<String>) : this() {
        this.inflater = LayoutInflater.from(context)
        this.items = items
    }

    /**
     * items and inflater must be set before use, or getCount and getView throw.
     */
    override fun getCount(): Int {
        return items!!.size
    }

    override fun getItem(position: Int): Any {
        return items!![position]
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val viewHolder: OptionPopupViewHolder

        var convertView = convertView
        if (convertView == null) { // inflate the layout
            // Inflating with a null parent means the layout root's layout params are not applied.
            convertView = inflater!!.inflate(R.layout.popup_lv_item, null)
            // set up the ViewHolder
            viewHolder = OptionPopupViewHolder()
            if (convertView != null) {
                viewHolder.textView = convertView.findViewById<View>(R.id.cl_background) as TextView
            }
            // store the holder with the view.
            convertView?.tag = viewHolder
        } else { // we've just avoided calling findViewById() on resource everytime
            // just use the viewHolder
            viewHolder = convertView.tag as OptionPopupViewHolder
        }

        viewHolder.textView.text = items!![position]

        return convertView
    }
}
