/*
 * Popup with a single report action for one user. A tap logs an analytics event, picking the pc3
 * event when isLiked is set and the pc2 event with the user id otherwise. It then shows a tip for
 * same-sex users or opens ReportActivity, and dismisses in either case.
 */
package com.alnobex.nuai.ui.index4.personalcenter.dialog

import android.content.Context
import android.widget.LinearLayout
import com.alnobex.nuai.dialog.BaseActionPop
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.ui.index4.report.ReportActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopTip
import org.jetbrains.anko.startActivity

class SingleReportPop(context: Context, val userId:String, val sameSex:Boolean, var isLiked :Boolean = false) : BaseActionPop(context) {
	private lateinit var reportView: LinearLayout
	override fun onCreate() {
		super.onCreate()
		reportView = findViewById(R.id.report_group)
		reportView.setOnClickListener {
			if (isLiked){
				AppPointUtil.pc3(LibAppLogType.PC3006)
			}else{
				AppPointUtil.pc2(LibAppLogType.PC2053,userId)
			}

			if(sameSex){
				PopTip.show("同性不能使用此功能")
			}else{
				// Starts the activity from the popup's own context rather than a passed-in
				// activity.
				context.startActivity<ReportActivity>("id" to userId)
			}
			dismiss()
		}
	}
	override fun getImplLayoutId(): Int = R.layout.pop_report
}
