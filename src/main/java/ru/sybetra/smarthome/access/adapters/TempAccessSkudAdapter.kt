/*
 * Adapts a list of SkudModel items for a spinner, showing each item's address as the text of a
 * TextView. getView uses the layout passed to the constructor, while getDropDownView uses the
 * platform's simple spinner dropdown item. Both go through the same view lookup and binding.
 */
package ru.sybetra.smarthome.access.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import ru.sybetra.skudmodule.Models.SkudModel

class TempAccessSkudAdapter(
    context: Context,
    private val layoutResource: Int,
    private val textViewResourceId: Int = 0,
    private val values: List<SkudModel>
) : ArrayAdapter<SkudModel>(context, layoutResource, values) {


    /**
     * Reads from the constructor list directly rather than through the base adapter's storage.
     */
    override fun getItem(position: Int) = values[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = createViewFromResource(convertView, parent, layoutResource)
        return bindData(getItem(position), view)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = createViewFromResource(convertView, parent, android.R.layout.simple_spinner_dropdown_item)
        return bindData(getItem(position), view)
    }

    private fun createViewFromResource(convertView: View?, parent: ViewGroup, layoutResource: Int) : TextView {
        val view: View
        val context = parent.context

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutResource, parent, false)
        } else {
            view = convertView
        }

        // A row that is not a TextView makes the cast fail, which is logged and rethrown as
        // IllegalStateException. An id that is not found in the row raises RuntimeException naming
        // that resource.
        try {
            if (textViewResourceId == 0) {
                return view as TextView
            } else {
                return view.findViewById(textViewResourceId) ?: throw RuntimeException(
                    "Failed to find view with ID ${context.resources.getResourceName(textViewResourceId)} in item layout")
            }
        } catch (ex: ClassCastException) {
            Log.e("TempAccessSkudAdapter", "You must supply a resource ID for a TextView")
            throw IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", ex)
        }
    }

    /**
     * Only the address is shown, and the same binding serves both the closed and the dropdown
     * views.
     */
    private fun bindData(value: SkudModel, view: TextView): TextView {
        view.text = value.address
        return view
    }
}
