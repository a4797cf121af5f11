package com.alnobex.nuai.ui.index4.personalcenter.edit.address

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import kotlinx.android.synthetic.main.dialog_dt_address_select.*

/**
 * Province and city picker fed by the backend's area tree. The "province" and "cityName"
 * arguments preselect the wheels once the tree has loaded (matched by full or short name).
 */
class DialogAddressSelect : BaseDialogFragment() {

    private var onAddressSelectedListener: OnAddressSelectedListener? = null
    private var addressList: MutableList<AddressBean>? = null
    private val provinces = mutableListOf<String>()
    private val cities = mutableListOf<String>()

    fun setOnAddressSelectedListener(listener: OnAddressSelectedListener?) {
        onAddressSelectedListener = listener
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_dt_address_select

    override fun initAll() {
        wv_left.adapter = ArrayWheelAdapter(provinces)
        wv_center.adapter = ArrayWheelAdapter(cities)
        wv_left.isCyclic = false
        wv_center.isCyclic = false
        wv_right.visibility = View.GONE
    }

    override fun setListener() {
        wv_left.setOnItemSelectedListener { showCities(it) }
        tv_cancel.setOnClickListener { dismiss() }
        btn_commit.setOnClickListener {
            val province = addressList?.getOrNull(wv_left.currentItem)
            val city = province?.children?.getOrNull(wv_center.currentItem)
            // Nothing loaded yet: the listener gets null.
            val result = province?.let {
                MyAddressBean().apply {
                    province_id = it.id
                    province_name = it.name ?: ""
                    provinceShortName = it.shortname ?: it.name ?: ""
                    city_id = city?.id ?: 0
                    city_name = city?.name ?: ""
                    cityShortName = city?.shortname ?: city?.name ?: ""
                    full_name = province_name + city_name
                }
            }
            onAddressSelectedListener?.onAddressSelected(result)
            dismiss()
        }
    }

    override fun processLogic() {
        EasyHttp.get(this)
            .api(AddressApi())
            .request(object : HttpCallback<HttpBaseData<MutableList<AddressBean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<AddressBean>>) {
                    addressList = result.data
                    provinces.clear()
                    addressList?.forEach { provinces.add(it.name ?: "") }
                    val p = indexOfName(addressList, arguments?.getString("province"))
                    wv_left?.invalidate()
                    wv_left?.currentItem = p
                    showCities(p)
                    wv_center?.currentItem = indexOfName(addressList?.getOrNull(p)?.children, arguments?.getString("cityName"))
                }
            })
    }

    private fun showCities(provinceIndex: Int) {
        cities.clear()
        addressList?.getOrNull(provinceIndex)?.children?.forEach { cities.add(it.name ?: "") }
        wv_center?.invalidate()
    }

    // Position of the entry whose name or short name matches, e.g. "广东" finds "广东省"; else 0.
    private fun indexOfName(list: List<AddressBean>?, name: String?): Int {
        if (name.isNullOrEmpty()) return 0
        return list?.indexOfFirst {
            it.name == name || (!it.shortname.isNullOrEmpty() && name.startsWith(it.shortname))
                    || it.name?.startsWith(name) == true
        }?.coerceAtLeast(0) ?: 0
    }

    interface OnAddressSelectedListener {
        fun onAddressSelected(myAddressBean: MyAddressBean?)
    }

    companion object {
        fun newInstance(bundle: Bundle): DialogAddressSelect =
            DialogAddressSelect().apply { arguments = bundle }
    }
}
