/*
 * Lists the menus and items of one category, reads their values from the device each time the page
 * resumes, and writes a changed value through the view model once the dialog for that item type is
 * confirmed. The subclass must supply viewModel in initViewModel. onCreateView then wires the
 * list, onViewCreated registers the observers and requests the item list, and onResume requests
 * the values or first asks for the password. Every dialog and loading state arrives through the
 * view model's live data, and every write passes the current category along with the item.
 */
package com.draradex.regerabusinesskit.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.draradex.regerabusinesskit.databinding.RegerakitFragmentItemListPagerBinding
import com.draradex.regerabusinesskit.view.adapter.ItemListAdapter
import com.draradex.regerabusinesskit.view.adapter.MenuListAdapter
import com.draradex.regerabusinesskit.view.widget.DateTimeDialog
import com.draradex.regerabusinesskit.view.widget.InputNumDialog
import com.draradex.regerabusinesskit.view.widget.InputTxtDialog
import com.draradex.regerabusinesskit.view.widget.LoadingDialog
import com.draradex.regerabusinesskit.view.widget.OptionDialog
import com.draradex.regerabusinesskit.view.widget.PasswordDialog
import com.draradex.regerabusinesskit.view.widget.TimeQuantumPicker
import com.draradex.regerabusinesskit.view.widget.WriteSuccessDialog
import com.draradex.regerabusinesskit.viewModel.ItemListViewModel
import com.draradex.regerakit.entity.item.ExtensionItem
import com.draradex.regerakit.entity.item.TabCategory

/**
 * One page of the item list: the category's menus and items, read from the device each time the
 * page comes to the front, and written through the dialog of each item's interaction type.
 */
abstract class AbsItemListPagerFragment<VM : ItemListViewModel>(newCategory: TabCategory?) : Fragment() {

    init {
        // The category rides in the arguments, so a page that the system re-creates through the
        // constructor without arguments (after rotation or process death) gets it back.
        if (newCategory != null) arguments = Bundle().apply { putSerializable(ARG_CATEGORY, newCategory) }
    }

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment has none, as
     * when it was built with a null category.
     */
    @Suppress("DEPRECATION")
    protected val category: TabCategory
        get() = requireArguments().getSerializable(ARG_CATEGORY) as TabCategory

    /**
     * Renames the property's setter on the JVM, so it does not clash with setViewModel below,
     * which has the same signature.
     */
    @set:JvmName("viewModelValue")
    lateinit var viewModel: VM

    lateinit var bindingView: RegerakitFragmentItemListPagerBinding

    private lateinit var mMenuListAdapter: MenuListAdapter

    private var mLoadingDialog: LoadingDialog? = null

    fun setViewModel(viewModel: VM) {
        this.viewModel = viewModel
    }

    /**
     * Runs in onCreateView before the observers are set up; it must assign viewModel, or the first
     * access in onViewCreated throws.
     */
    abstract fun initViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingView = RegerakitFragmentItemListPagerBinding.inflate(inflater, container, false)
        initViewModel()
        mMenuListAdapter = MenuListAdapter(mItemListener)
        bindingView.lvItemList.layoutManager = LinearLayoutManager(requireContext())
        bindingView.lvItemList.adapter = mMenuListAdapter
        // Submit reads the values of the whole category again.
        bindingView.btnSubmit.setOnClickListener { viewModel.getItemListValue(category) }
        return bindingView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the first request. Because onViewCreated comes before
        // onResume, the list request also comes before the value read.
        observeLiveData()
        viewModel.getItemList(category)
    }

    override fun onResume() {
        super.onResume()
        // An empty password list means the page is open; otherwise the dialog comes back on every
        // resume until a password is accepted.
        if (category.passwords.isEmpty()) viewModel.getItemListValue(category) else askPassword()
    }

    /** A locked page is read once its password is given; the unlock is reported as RESULT_OK. */
    private fun askPassword() {
        // The dialog gets a copy of the passwords, so clearing the category's list in onConfirm
        // does not empty the list the dialog holds.
        PasswordDialog(requireContext(), object : PasswordDialog.DialogListener {
            override fun onConfirm(password: String) {
                (requireActivity() as? AbsItemListActivity<*, *>)?.categoryList?.forEach {
                    // The accepted password unlocks every category of the host that lists it.
                    // Example: A holds "1234" and B holds "1234" and "0000"; entering "1234"
                    // clears both, so B opens without asking.
                    if (it.passwords.contains(password)) it.passwords.clear()
                }
                // Cleared directly as well, so this page unlocks even when the host is not an
                // AbsItemListActivity.
                category.passwords.clear()
                // RESULT_OK tells the caller that a category was unlocked.
                requireActivity().setResult(Activity.RESULT_OK)
                viewModel.getItemListValue(category)
            }

            override fun onCancel() {}
        }, ArrayList(category.passwords)).show()
    }

    /**
     * Built with the fragment, before onCreateView hands it to the adapter.
     */
    private val mItemListener = object : ItemListAdapter.OnItemListAdapterListener {
        override fun onItemClick(item: ExtensionItem) = viewModel.showInteractionDialog(item)

        override fun onOnOffClick(item: ExtensionItem, on: Boolean) = viewModel.setOnOffValue(category, item, on)

        override fun onExecuteClick(item: ExtensionItem) = viewModel.setExecuteValue(category, item)
    }

    private fun observeLiveData() {
        val owner = viewLifecycleOwner
        // The item list and the value reads both replace the adapter's data, so whichever posts
        // last is shown.
        viewModel.itemListLiveData.observe(owner) { mMenuListAdapter.setDataList(it) }
        viewModel.itemListValueLiveData.observe(owner) { mMenuListAdapter.setDataList(it) }
        viewModel.batchSettingLiveData.observe(owner) {
            bindingView.layoutBatchSetting.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.inputNumDialog.observe(owner) { item ->
            InputNumDialog(requireActivity(), item, object : InputTxtDialog.InputDialogListener {
                override fun onConfirm(inputValue: String) = viewModel.setInputNumValue(category, item, inputValue)

                override fun onCancel() {}
            }).show()
        }
        observeTxtNumDialog()
        // A single choice passes only the first selected entry.
        viewModel.singleChoiceDialog.observe(owner) { item ->
            OptionDialog(requireActivity(), item, true) { viewModel.setSingleChoiceValue(category, item, it[0]) }.show()
        }
        viewModel.multipleChoiceDialog.observe(owner) { item ->
            OptionDialog(requireActivity(), item, false) { viewModel.setMultipleChoiceValue(category, item, it) }.show()
        }
        viewModel.dateTimeDialog.observe(owner) { item ->
            DateTimeDialog(requireActivity(), item) { viewModel.setDateTimeValue(category, item, it) }.show()
        }
        viewModel.timeQuantumPicker.observe(owner) { item ->
            TimeQuantumPicker(requireActivity(), item) { start, end -> viewModel.setTimeQuantumValue(category, item, start, end) }.show()
        }
        viewModel.showLoading.observe(owner) {
            // The previous loading dialog is dismissed first, so a new one replaces it instead of
            // stacking; -1 means no message and shows empty text.
            mLoadingDialog?.dismiss()
            mLoadingDialog = LoadingDialog(requireActivity(), if (it != -1) getString(it) else "").apply { show() }
        }
        viewModel.hideLoading.observe(owner) { mLoadingDialog?.dismiss() }
        viewModel.writeSuccessLiveData.observe(owner) { WriteSuccessDialog(requireActivity(), it).show() }
    }

    /** Opens the text dialog for InputTxt items; devices with another text format override it. */
    open fun observeTxtNumDialog() {
        // Called from observeLiveData with the view lifecycle, so an override is registered at the
        // same moment as the other dialogs.
        viewModel.inputTxtDialog.observe(viewLifecycleOwner) { item ->
            InputTxtDialog(requireActivity(), item, object : InputTxtDialog.InputDialogListener {
                override fun onConfirm(inputValue: String) = viewModel.setInputTextValue(category, item, inputValue)

                override fun onCancel() {}
            }).show()
        }
    }

    companion object {
        /**
         * Argument key shared by the init block and the category getter.
         */
        private const val ARG_CATEGORY = "category"
    }
}
