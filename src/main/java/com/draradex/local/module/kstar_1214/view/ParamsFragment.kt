/*
 * Shows one tab's parameters in a RecyclerView and edits them through dialogs. newInstance stores
 * an asset path and a flag in the arguments. onCreate hands the asset to a ParamsViewModel scoped
 * to this fragment. onViewCreated binds the view model's parameter list to the adapter and, when
 * the flag is set, starts loading. A tap picks the parameter at that position from the live list
 * and opens either an option list or a number field, and the chosen value goes to the view model's
 * write, whose result closes the dialog or shows a toast.
 */
package com.draradex.local.module.kstar_1214.view

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.local.module.kstar_1214.viewModel.ParamsViewModel
import com.draradex.solar.baselib.constant.Interaction
import com.draradex.solar.baselib.entity.item.Parameter
import com.draradex.solar.baselib.view.adapter.ItemAdapter

/**
 * One tab's parameter list. The real-time tab reads at once; the parameter tab waits for
 * getClassificationList (after its password). A tap on a writable item asks for the new value.
 */
class ParamsFragment : Fragment() {

    lateinit var viewModel: ParamsViewModel
    /**
     * The click handler reads viewModel only when an item is tapped, after onCreate has set it.
     * The position indexes the same list that the adapter was given.
     */
    private val adapter = ItemAdapter { _, position -> edit(viewModel.parameters.value!![position]) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ParamsViewModel::class.java]
        viewModel.asset = requireArguments().getString(ARG_ASSET, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.parameters.observe(viewLifecycleOwner) { adapter.setDataList(it) }
        // With the flag false nothing is loaded here, and the list stays empty.
        if (requireArguments().getBoolean(ARG_REAL_TIME)) viewModel.getClassificationList()
    }

    private fun edit(parameter: Parameter) {
        val builder = AlertDialog.Builder(requireContext()).setTitle(parameter.title.txt)
        if (parameter.interaction == Interaction.SINGLE_CHOICE) {
            // Each option's value text is listed, and the tapped index maps back to that option's
            // key, which is written as-is.
            builder.setItems(parameter.optionRanges.map { it.value.txt }.toTypedArray()) { _, which ->
                write(parameter, parameter.optionRanges[which].key.toString())
            }.show()
            return
        }
        val editText = EditText(requireContext())
        // Allows digits, a decimal point and a minus sign. The hint shows the permitted range.
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        editText.hint = parameter.inputRangesInView
        val dialog = builder.setView(editText).setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, null).show()
        // The OK listener is replaced after show() because the buttons exist only from then on.
        // This way a rejected value keeps the dialog open instead of closing it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val text = editText.text.toString()
            // Text that is not a number, or is out of range, is refused with the range shown as a
            // toast. Only a valid value is written, and the dialog closes only when the write
            // succeeds.
            if (text.toDoubleOrNull() == null || parameter.isOutOfInputRange(text)) {
                Toast.makeText(requireContext(), parameter.inputRangesInView, Toast.LENGTH_SHORT).show()
            } else {
                write(parameter, text) { dialog.dismiss() }
            }
        }
    }

    private fun write(parameter: Parameter, value: String, onSuccess: () -> Unit = {}) {
        // A false result shows a toast and leaves any dialog as it is. The single-choice path
        // passes no onSuccess.
        viewModel.write(parameter, value) { ok -> if (ok) onSuccess() else Toast.makeText(requireContext(), "write failed", Toast.LENGTH_SHORT).show() }
    }

    companion object {
        private const val ARG_ASSET = "asset"
        private const val ARG_REAL_TIME = "realTime"

        fun newInstance(asset: String, realTime: Boolean) = ParamsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ASSET, asset)
                putBoolean(ARG_REAL_TIME, realTime)
            }
        }
    }
}
