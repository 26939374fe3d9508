/*
 * Shows a non-cancelable dialog that asks for a password and accepts it only if it equals one of
 * the given passwords. One click listener handles the visibility toggle, cancel and confirm. The
 * binding's showPWD and showWarning flags mirror the toggle state and the last failed attempt. A
 * match hides the warning, dismisses the dialog and calls onConfirm with the typed text. A
 * mismatch keeps the dialog open with the warning shown.
 */
package com.draradex.regerabusinesskit.view.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import com.draradex.regerabusinesskit.R
import com.draradex.regerabusinesskit.databinding.RegerakitWidgetDialogPasswordBinding

class PasswordDialog(
    context: Context,
    private val dialogListener: DialogListener,
    private val passwords: ArrayList<String>
) : Dialog(context, R.style.regerakit_dialog_style) {

    /**
     * Starts false, so the first toggle click reveals the text.
     */
    private var mShowPWD: Boolean = false
    private lateinit var mBinding: RegerakitWidgetDialogPasswordBinding
    private val mOnClickListener = View.OnClickListener {
        when (it.id) {
            R.id.btn_show_pwd -> {
                mShowPWD = !mShowPWD
                if (mShowPWD) {//显示密码
                    mBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {//隐藏密码
                    mBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                mBinding.showPWD = mShowPWD
            }
            R.id.tv_cancel -> {
                dismiss()
                dialogListener.onCancel()
            }
            else -> {//点确定
                val pwd = mBinding.etPwd.text.toString()
                // Matching uses exact, case-sensitive string equality. An empty entry passes only
                // if the list holds an empty string.
                if (passwords.contains(pwd)) {//密码正确
                    mBinding.showWarning = false
                    dismiss()
                    dialogListener.onConfirm(pwd)
                } else {//密码错误
                    mBinding.showWarning = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RegerakitWidgetDialogPasswordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.btnShowPwd.setOnClickListener(mOnClickListener)
        mBinding.tvCancel.setOnClickListener(mOnClickListener)
        mBinding.tvConfirm.setOnClickListener(mOnClickListener)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * The size is applied after super.show(): full width minus 90 pixels of padding on each side.
     */
    override fun show() {
        super.show()
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.decorView?.setPadding(90, 0, 90, 0)
        window?.attributes = lp
    }

    /**
     * Both methods are abstract, so every listener must implement confirm and cancel.
     */
    interface DialogListener {
        fun onConfirm(password: String)
        fun onCancel()
    }

}
