/*
 * Bottom dialog for picking a province and city. processLogic fetches the address tree, which
 * fills the left wheel with provinces and the center wheel with the first province's cities;
 * choosing a province refills the center wheel, and the right wheel stays hidden. On commit the
 * two wheel positions are mapped back into addressList to build a MyAddressBean, which is passed
 * to the listener before dismissing. A "type" argument of 3 adds a "全部" entry at the head of each
 * wheel, and picking it on the left sends null.
 */
package com.alnobex.nuai.widget.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.AddressApi
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.AddressBean
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.MyAddressBean
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.dialog_dt_address_select.*

class DialogDTAddressSelect : BaseDialogFragment() {

    // 这里放子类特有代码，弹窗内的实现逻辑

    var onAddressSelectedListener: OnAddressSelectedListener? = null
    // Read from the "type" argument; 3 is the only value the shown code treats differently.
    private var type = 1
    private var addressList: MutableList<AddressBean>? = mutableListOf()
    // Each wheel list starts with one "无" entry until the address data arrives; the lists are then
    // cleared and refilled in place, never replaced, followed by invalidate.
    private val list1 = mutableListOf("无")
    private val list2 = mutableListOf("无")
    private val list3 = mutableListOf("无")

    override fun onStart() {
        super.onStart()
        // dialog!! throws if the fragment has no dialog; the window is stretched to screen width,
        // anchored at the bottom and given the ShowDialogBottom animation.
        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setWindowAnimations(R.style.ShowDialogBottom)

    }

    override fun initAll() {

        arguments?.let {
            type = it.getInt("type")
        }

        wv_left?.adapter = ArrayWheelAdapter(list1)
        wv_center?.adapter = ArrayWheelAdapter(list2)
        wv_right?.adapter = ArrayWheelAdapter(list3)

        wv_left?.isCyclic = false
        wv_center?.isCyclic = false
        wv_right.visibility = View.GONE

    }

    override fun setListener() {

        // Selecting a province rebuilds the center wheel's cities for that index.
        wv_left?.setOnItemSelectedListener {
            市列表(it)
        }
        wv_center?.setOnItemSelectedListener {
        }
        wv_right?.setOnItemSelectedListener {
        }

        tv_cancel.setOnClickListener {
            dismiss()
        }
        btn_commit?.setOnClickListener {

            val leftIndex = wv_left?.currentItem ?: 0
            val rightIndex = wv_center?.currentItem ?: 0
            // Example with type 3: left position 0 ("全部") gives null, while position 2 reads
            // addressList[1].
            val result = if (type == 3 && leftIndex == 0) {
                null
            } else {
                MyAddressBean().apply {
                    // type为3时首项为"全部"，需减一对应addressList的下标
                    val leftIndex2 = if (type == 3) leftIndex - 1 else leftIndex

                    // When addressList is null or has no such province, the fields fall back to 0 and "".
                    this.province_id = addressList?.getOrNull(leftIndex2)?.id ?: 0
                    this.province_name = addressList?.getOrNull(leftIndex2)?.name ?: ""
                    this.provinceShortName = addressList?.getOrNull(leftIndex2)?.shortname ?: ""

                    // children uses get rather than getOrNull, so rightIndex must lie within the
                    // selected province's city list.
                    this.city_id = addressList?.getOrNull(leftIndex2)?.children?.get(rightIndex)?.id ?: 0
                    this.city_name = addressList?.getOrNull(leftIndex2)?.children?.get(rightIndex)?.name ?: ""
                    this.cityShortName = addressList?.getOrNull(leftIndex2)?.children?.get(rightIndex)?.shortname ?: ""
                    // The two names are joined with no separator.
                    this.full_name = this.province_name + this.city_name
                }
            }

            onAddressSelectedListener?.onAddressSelected(result)
            dismiss()
        }

    }

    override fun processLogic() {
        areaList()
    }

    // With addressList null the list is left empty, or holds only "全部" when type is 3.
    fun 省列表() {
        list1.clear()
        this@DialogDTAddressSelect.addressList?.forEach { item ->
            list1.add(item.name)
        }
        if (type == 3) {
            list1.add(0, "全部")
        }
        wv_left?.invalidate()
    }

    fun 市列表(i: Int) {
        var addressChildList: MutableList<AddressBean>? = null
        // With type 3, wheel index i points at addressList[i - 1] and index 0 shows only "全部"; a
        // missing province or null children leaves the city list empty.
        if (type == 3) {
            if (i == 0) {
                list2.clear()
                list2.add(0, "全部")
            } else {
                addressChildList = addressList?.getOrNull(i - 1)?.children
                list2.clear()
                addressChildList?.forEach { item ->
                    list2.add(item.name)
                }
            }
        } else {
            addressChildList = addressList?.getOrNull(i)?.children
            list2.clear()
            addressChildList?.forEach { item ->
                list2.add(item.name)
            }
        }

        wv_center?.invalidate()
    }

    /**
     * 获取地区列表
     */
    fun areaList() {
        EasyHttp.get(this)
            .api(AddressApi())
            .request(object : HttpCallback<HttpBaseData<MutableList<AddressBean>>>(this) {

                override fun onSucceed(result: HttpBaseData<MutableList<AddressBean>>) {
                    // Provinces are listed first, then the cities of wheel position 0.
                    addressList = result.data
                    省列表()
                    市列表(0)
                }

            })
    }

    interface OnAddressSelectedListener {
        fun onAddressSelected(bean: MyAddressBean?)
    }

    // Returns mContext, which onStart also uses for the transparent background colour.
    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_dt_address_select
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object

}
