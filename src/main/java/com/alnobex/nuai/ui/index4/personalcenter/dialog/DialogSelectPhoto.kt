/*
 * Shows a bottom-anchored dialog with two choice buttons and a cancel button, and reports the
 * tapped button as an int code through mOnRequestSucceedListener before dismissing itself. The
 * caller builds it with newInstance, whose "type" argument is read in initAll; type 2 relabels the
 * two choice buttons to picture and video. onStart restyles the dialog window each time the
 * fragment starts.
 */
package com.alnobex.nuai.ui.index4.personalcenter.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.R.id
import com.klfg.tbao.lyuan.R

//底部弹出的选择框，通过 mOnRequestSucceedListener 回传选择结果
class DialogSelectPhoto : BaseDialogFragment() {
	/**
	 * Only the value 2 changes anything; every other value keeps the layout's own button labels.
	 */
	private var type: Int = 1
	override fun getContext(): Context? {
		return mContext
	}
	override fun getLayoutRes(): Int {
		return R.layout.dialog_select_photo
	}
	override fun onStart() {
		super.onStart()
		// Throws if the fragment has no dialog, so this fragment must be shown as a dialog and not
		// embedded as a plain fragment.
		val dialog = getDialog()!!
		//设置背景为透明
		val window1 = dialog.window
		if (window1 != null) {
			window1.setBackgroundDrawable(
				ColorDrawable(
					ContextCompat.getColor(
						context!!,
						R.color.transparent
					)
				))
		}
		//设置Dialog的布局,宽度全屏，高度自适应
		val window2 = dialog.window
		if (window2 != null) {
			window2.setGravity(Gravity.BOTTOM)
		}
		val window3 = dialog.window
		if (window3 != null) {
			window3.setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
		}
		//设置Dialog的进入、退出动画
		val window4 = dialog.window
		if (window4 != null) {
			window4.setWindowAnimations(R.style.ShowDialogBottom)
		}
	}
	companion object {
		/**
		 * The bundle becomes the arguments as given; passing null makes initAll fall back to type
		 * 1.
		 */
		fun newInstance(bundle: Bundle?):DialogSelectPhoto {
			val args: Bundle?
			args = bundle
			val fragment: DialogSelectPhoto
			fragment = DialogSelectPhoto()
			fragment.arguments = args
			return fragment
		}
	}
	override fun initAll() {
		// Bundle.getInt returns 0 for a missing key, so a bundle without "type" gives 0 rather
		// than 1, which still keeps the default labels.
		type = arguments?.getInt("type")?:1
		// Only the labels change, not the codes: with type 2, picture (btn_photo) still reports 2
		// and video (btn_album) still reports 1.
		if (type==2){
			requireView().findViewById<SleTextButton>(R.id.btn_photo)
				.setText("图片")
			requireView().findViewById<SleTextButton>(R.id.btn_album)
				.setText("视频")
		}
	}
	override fun setListener() {
		//点击按钮后回传结果并关闭弹窗：btn_album 为 1，btn_photo 为 2，btn_cancel 为 0
		requireView().findViewById<SleTextButton>(R.id.btn_album)
			.setOnClickListener {
				// The listener is nullable, so with none set each button only dismisses.
				mOnRequestSucceedListener?.result(1,"")
				dialog?.dismiss()
		}
		requireView().findViewById<SleTextButton>(R.id.btn_photo)
			.setOnClickListener {
				mOnRequestSucceedListener?.result(2,"")
				dialog?.dismiss()
			}
		requireView().findViewById<SleTextButton>(R.id.btn_cancel)
			.setOnClickListener {
				mOnRequestSucceedListener?.result(0,"")
				dialog?.dismiss()
			}
	}
	override fun processLogic() {
	}
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
