/*
 * Collects a real name and an ID-card number in a popup, checks them locally and sends them for
 * verification. show() builds the popup. Its show callback looks up the views, wires the clear
 * icons and both text watchers through bindInputs, then validates on submit and hands off to
 * submitRealName. The watchers read the dialog's clear-icon fields and keep submit selected only
 * while both fields hold text. RealNameObserver closes the popup on success; otherwise it disables
 * submit, and CountdownTimer re-enables it after sixteen seconds.
 */
package app.agreement.dialog

import android.app.Activity
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import app.common.idcard.IdCardInfo
import app.common.idcard.IdCardValidator
import app.net.api.UserRepository
import app.net.params.BaseObserver
import app.ui.popup.dialog.PopupDialogFragment
import app.util.RxSchedulers
import app.util.TimeHelper
import app.util.ToastUtil
import app.util.ViewUtils
import com.ys.ddhj.normalbus.R
import com.ys.ddhj.normalbus.network.model.VmPushCardResult
import com.ys.ddhj.normalbus.weights.dialogfragment.model.PopConfig
import app.log.Logger
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class RealNameDialog {
    companion object Factory {
        /**
         * The activity must be supplied here, because show() dereferences it with !! and fails if
         * it is null.
         */
        fun create(mActivity: Activity): RealNameDialog {
            return RealNameDialog().apply {
                activity = WeakReference(mActivity).get()
            }
        }

        var nonChineseRegex = "[^\u4e00-\u9fa5]"
    }

    private var activity: Activity? = null
    private var popup: PopupDialogFragment? = null

    /**
     * These are assigned inside show's callback and read by bindInputs and both watchers, so they
     * are null until the popup's view exists.
     */
    private var clearNameView: ImageView? = null
    private var clearIdView: ImageView? = null


    /**
     * Returns false before show() has run, because popup is assigned only then.
     */
    fun isShowing(): Boolean {
        return popup?.isShowing ?: false
    }


    fun show(): RealNameDialog {
        val dialog = PopupDialogFragment.newInstance(R.layout.dialog_real_name)
        val builder = PopConfig.Builder()
        builder.setTitle("实名认证")
        builder.setPadding(intArrayOf(14, 59, 14, 21))
        builder.setVisible(false)
        dialog.popConfig = builder.build()
        dialog.popType = 2

        // Runs once the popup's view exists; the disposable it receives is the one later handed to
        // RealNameObserver.
        dialog.withShowCall { _, view, disposable ->
            val tvTip = view.findView<TextView>(R.id.real_name_tip)
            val tvRealNameError = view.findView<TextView>(R.id.real_name_error)
            val tvIdError = view.findView<TextView>(R.id.id_error)
            val edName = view.findView<EditText>(R.id.ed_name)
            val edId = view.findView<EditText>(R.id.ed_id)
            val btnSubmit = view.findView<TextView>(R.id.submit)
            clearNameView = view.findView(R.id.img_clear_name)
            clearIdView = view.findView(R.id.img_clear_id)
            // A masked text field, so that letters such as a trailing X can still be typed.
            edId.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            tvTip.text = "根据国家要求，游戏用户应进行实名认证，我们承诺严格保护您的个人信息安全"

            // Must come after the clear views are assigned above, since bindInputs dereferences
            // them with !!.
            bindInputs(edName, edId, btnSubmit, tvRealNameError, tvIdError)


            // Checks run in order: empty name, then empty ID, then ID format, then age. Each
            // failure shows a toast and stops before any network call.
            btnSubmit.setOnClickListener {
                val userName = edName.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(userName)) {
                    tvRealNameError.visibility = View.VISIBLE
                    ToastUtil.showError("请填写姓名")
                    return@setOnClickListener
                }
                val id = edId.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(id)) {
                    tvIdError.visibility = View.VISIBLE
                    ToastUtil.showError("请填写身份证号码")
                    return@setOnClickListener
                }
                val idNumber = edId.text.toString().trim { it <= ' ' }
                val realName = edName.text.toString().trim { it <= ' ' }

                // Only the last four characters are logged; for example, an ID ending in 123X logs
                // as ****123X.
                Logger.log("身份证号==****${idNumber.takeLast(4)}")
                val validator = IdCardValidator()
                // IdCardInfo is built only after validation succeeds, so the age is read only from
                // a number that passed the check.
                if (validator.isValid(idNumber)) {
                    val idCardInfo = IdCardInfo(idNumber)
                    val age = idCardInfo.age
                    // An age of 17 is rejected here, while 18 passes on to submission.
                    if (age < 18) {
                        ToastUtil.showError("未成年用户限制使用～")
                        return@setOnClickListener
                    }
                    submitRealName(btnSubmit, disposable, idNumber, realName)
                } else {
                    ToastUtil.showError("证件号码有误，未完成实名认证")
                }
            }
        }
        dialog.showIn(activity!!)
        popup = dialog
        return this
    }

    /**
     * A one-second delay is applied to the result before it reaches the observer, so the pending
     * toast stays visible for at least that long.
     */
    private fun submitRealName(
        btnSubmit: TextView,
        disposable: CompositeDisposable,
        idNumber: String,
        realName: String,
    ) {
        ToastUtil.showToast("实名认证中请稍等~")
        UserRepository.getInstance().matchIdCard(idNumber, realName)
            .delay(1, TimeUnit.SECONDS)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(RealNameObserver(disposable, this, btnSubmit))
    }

    private fun bindInputs(
        edName: EditText,
        edId: EditText,
        btnSubmit: TextView,
        tvRealNameError: TextView,
        tvIdError: TextView,
    ) {
        // Clearing sets the text to empty, which fires the watcher; the watcher then hides the
        // icon and deselects submit.
        clearNameView!!.setOnClickListener { edName.setText("") }
        clearIdView!!.setOnClickListener { edId.setText("") }
        edName.addTextChangedListener(NameTextWatcher(tvRealNameError, this, edName, edId, btnSubmit))
        edId.addTextChangedListener(IdTextWatcher(tvIdError, this, edName, edId, btnSubmit))
    }


    /**
     * Compiles the pattern on every call. For example, removeMatches(nonChineseRegex, "李a 1")
     * returns "李".
     */
    fun removeMatches(regex: String, str: String): String {
        return Regex(regex).replace(str, "")
    }

    /**
     * Holds at most one running countdown, because startCountdown cancels any earlier one before
     * starting a new one.
     */
    private var timer: CountDownTimer? = null

    /**
     * Runs 16000 ms with a tick every 1000 ms, writing the remaining time to the button as
     * formatted by TimeHelper.
     */
    class CountdownTimer(private val textView: TextView?) : CountDownTimer(16000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val format = TimeHelper.formatDuration(millisUntilFinished)
            textView?.text = format
        }

        /**
         * Restores the button's label and makes it selected and enabled again, undoing what
         * RealNameObserver did on failure.
         */
        override fun onFinish() {
            textView?.run {
                text = "提交"
                isSelected = true
                isEnabled = true
            }
        }
    }


    class IdTextWatcher(
        private val tvIdError: TextView,
        private val mRealNameDialog: RealNameDialog,
        private val edName: EditText,
        private val edId: EditText,
        private val btnSubmit: TextView,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        /**
         * The clear icon is shown only while the field has text and hidden once it is empty, and
         * typing hides the ID error. Submit is selected only when both trimmed fields are
         * non-empty.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val idLength = s.toString().length
            if (idLength == 0) {
                ViewUtils.hide(mRealNameDialog.clearIdView)
            } else {
                tvIdError.visibility = View.INVISIBLE
                ViewUtils.show(mRealNameDialog.clearIdView)
            }
            val realName = edName.text.toString().trim { it <= ' ' }
            val idNumber = edId.text.toString().trim { it <= ' ' }
            btnSubmit.isSelected = realName.isNotEmpty() && idNumber.isNotEmpty()
        }

        override fun afterTextChanged(s: Editable) {
        }

    }


    /**
     * Mirrors IdTextWatcher for the name field, and also rewrites the text after each change.
     */
    class NameTextWatcher(
        private val tvRealNameError: TextView,
        private val mRealNameDialog: RealNameDialog,
        private val edName: EditText,
        private val edId: EditText,
        private val btnSubmit: TextView,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        /**
         * Toggles the name clear icon and the error the same way IdTextWatcher does for the ID
         * field. It recomputes submit's selection from both fields.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val name = s.toString()
            val nameLength = name.length
            if (nameLength == 0) {
                ViewUtils.hide(mRealNameDialog.clearNameView)
            } else {
                tvRealNameError.visibility = View.INVISIBLE
                ViewUtils.show(mRealNameDialog.clearNameView)
            }

            val realName = edName.text.toString().trim { it <= ' ' }
            val idNumber = edId.text.toString().trim { it <= ' ' }

            btnSubmit.isSelected = realName.isNotEmpty() && idNumber.isNotEmpty()

        }

        // Keeps only Chinese characters in the name and drops bare radicals
        override fun afterTextChanged(s: Editable) {
            // Example: typing "王x" gives str "王x" and filteredName "王". These differ, so the field
            // is rewritten to "王".
            val str = s.toString().trim { it <= ' ' }
            val chineseOnly = mRealNameDialog.removeMatches(nonChineseRegex, str)
            val filteredName =
                mRealNameDialog.removeMatches(
                    "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]",
                    chineseOnly
                )
            val equals = TextUtils.equals(str, filteredName)
            if (!equals) {
                // Editable.replace fires this watcher again, so it is detached around the rewrite
                // to avoid re-entering afterTextChanged.
                edName.removeTextChangedListener(this)
                val length = s.length
                s.replace(0, length, filteredName.trim { it <= ' ' })
                edName.addTextChangedListener(this)
            }
        }
    }


    class RealNameObserver(
        disposable: CompositeDisposable,
        private val dialog: RealNameDialog,
        private val btnSubmit: TextView,
    ) :
        BaseObserver<VmPushCardResult?>(disposable) {
        /**
         * A null result has no message and a success that is not true, so it takes the failure
         * branch.
         */
        override fun onResult(result: VmPushCardResult?) {
            Logger.log("当前结果===$result==${Thread.currentThread().name}")

            val msg = result?.message
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(msg)
            }
            // dialog.popup is set in show() before any submit click can happen, so the !! holds on
            // this path.
            if (result?.success == true) {
                PopupDialogFragment.dismissPopup(dialog.popup!!)
            } else {
                // Submit stays disabled until CountdownTimer.onFinish re-enables it, which blocks
                // repeated attempts for sixteen seconds.
                btnSubmit.isEnabled = false
                btnSubmit.isSelected = false
                dialog.startCountdown(btnSubmit)
            }
        }
    }

    /**
     * Cancels any countdown already running so two timers never write to the same button.
     */
    private fun startCountdown(btnSubmit: TextView) {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        timer = CountdownTimer(btnSubmit)
        timer?.start()
    }

    /**
     * The view type is inferred at the call site, e.g. findView<TextView>(id); a wrong type
     * surfaces as a cast error where the value is used.
     */
    private fun <V : View?> View.findView(@IdRes id: Int): V {
        return findViewById(id)
    }
}
