/*
 * Popup offering report and block actions for one user. Each tap first logs an analytics point,
 * choosing the pc3 event when isDetail is set and the pc2 event otherwise. Reporting is refused
 * with a tip for same-sex users and otherwise opens ReportActivity with the user id. Blocking
 * toggles through the view model, whose blackStatus LiveData also drives the block label.
 */
package com.alnobex.nuai.ui.index4.personalcenter.dialog

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.dialog.BaseActionPop
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.report.ReportActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopTip
import org.jetbrains.anko.startActivity

@SuppressLint("ViewConstructor")
class MoreActionPop(
	val activity: BaseActivity2,
	val viewModel: DialogMoreActionViewModel,
	private val lifecycleOwner: LifecycleOwner,
	val userId:String,
	val sameSex:Boolean,
	var isDetail :Boolean = false
) : BaseActionPop(activity) {
	private lateinit var reportView: LinearLayout
	private lateinit var blockView: LinearLayout
	private lateinit var blockTextView: TextView
	override fun onCreate() {
		super.onCreate()
		reportView = findViewById(R.id.report_group)
		blockView = findViewById(R.id.block_group)
		blockTextView = findViewById(R.id.block_tv)
		reportView.setOnClickListener {
			if (isDetail){
				AppPointUtil.pc3(LibAppLogType.PC3014)
			}else{
				AppPointUtil.pc2(LibAppLogType.PC2010)
			}

			if(sameSex){
				PopTip.show("同性不能使用此功能")
			}else{
				activity.startActivity<ReportActivity>("id" to userId)
			}
			// Dismisses in both branches, including after the same-sex tip.
			dismiss()
		}
		blockView.setOnClickListener {
			if (isDetail){
				AppPointUtil.pc3(LibAppLogType.PC3015)
			}else{
				AppPointUtil.pc2(LibAppLogType.PC2011)
			}
			// A null status counts as not blocked, so a tap before requestBlackStatus answers
			// sends black(1).
			if (viewModel.blackStatus.value==true){
				viewModel.black(0,userId)
			}else{
				viewModel.black(1,userId)
			}
			dismiss()
		}
		// The observer follows the given lifecycleOwner, not the popup, so it keeps updating after
		// dismissal until that owner is destroyed.
		viewModel.blackStatus.observe(lifecycleOwner){
			blockTextView.text =  if (it){
				"取消拉黑"
			}else{
				"拉黑"
			}
		}
		// Called after the observer is registered, so the fetched status sets the label text.
		viewModel.requestBlackStatus(userId)

	}
	override fun getImplLayoutId(): Int = R.layout.pop_report_and_block
}
