/*
 * Lets the user pick up to three cities from a two-level list, with provinces on the left and
 * their cities on the right, and shows the picks in a horizontal strip at the bottom. processLogic
 * starts the area request, and its success fills both lists. Row taps then move the check mark,
 * reload the city list or add and remove chips. Submit sends the picks with a PUT and returns the
 * chosen name to the caller.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.cityselect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.MyUtils
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.AddressApi
import com.alnobex.nuai.ui.index4.personalcenter.edit.address.AddressBean
import com.alnobex.nuai.ui.index4.personalcenter.edit.api.EditInfoApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.android.synthetic.main.activity_city_select.*

//选择城市

class CitySelectActivity : BaseActivity2() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_city_select
    }

    // The incoming citys extra is shown in the ll_citys row; submit sends it as the city name when
    // the bottom strip is empty.
    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "活动城市"
        citys = intent?.getStringExtra("citys") ?: ""
        if (citys.isEmpty()) {
            ll_citys.visibility = View.GONE
        } else {
            ll_citys.visibility = View.VISIBLE
            iv1.visibility = View.VISIBLE
            tv.text = citys
        }
        adapterLeft = CitySelectAdapter(ArrayList())
        rvLeft.layoutManager = LinearLayoutManager(mContext)
        rvLeft.adapter = adapterLeft

        adapterRight = CitySelectAdapter2(ArrayList())
        rvRight.layoutManager = LinearLayoutManager(mContext)
        rvRight.adapter = adapterRight

        cityAdapter = CitysAdapter(ArrayList())
        val llm = LinearLayoutManager(mContext)
        llm.orientation = LinearLayoutManager.HORIZONTAL
        rvBottom.layoutManager = llm
        rvBottom.adapter = cityAdapter
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        // Hiding this row also clears citys, so a later submit with an empty strip sends an empty
        // city name.
        ll_citys.setOnClickListener { _ ->
            ll_citys.visibility = View.GONE
            citys = ""
        }
        // Single selection: every flag is cleared, the tapped province's children are loaded on
        // the right, and then only the tapped row is marked.
        adapterLeft?.setOnItemClickListener { _, _, j ->
            val item = adapterLeft?.getItem(j)
            adapterLeft?.data?.forEach {
                it.checked = false
            }
            cityList(j)
            item?.checked = true
            adapterLeft?.notifyDataSetChanged()
        }
        adapterRight?.setOnItemClickListener { _, _, j ->
            val item = adapterRight?.getItem(j)
            adapterRight?.data?.forEach {
                it.checked = false
            }
            item?.checked = true
            adapterRight?.notifyDataSetChanged()
            //地址数据处理
            with(cityAdapter?.data?.size ?: 0 < 3) {
                when (this) {
                    true -> {
                        var addressBean = AddressBean()
                        addressBean.id = item!!.id
                        addressBean.name = item.name
                        addressBean.checked = cityAdapter?.data?.size ?: 0 <= 0
                        // This hides the row but leaves citys set, so emptying the strip later
                        // still falls back to the incoming value.
                        ll_citys.visibility = View.GONE
                        //最多选择三个
                        var list = ArrayList<AddressBean?>().apply {
                            // Every added entry ends up checked, replacing the value from the size
                            // test, so CitysAdapter shows iv1 on each chip.
                            addressBean.checked = true
                            add(addressBean)
                        }
                        cityAdapter?.addData(list)
                        cityAdapter?.notifyDataSetChanged()
                    }
                    else -> PopTip.show("最多选择三个")
                }
            }


        } //删除地址
        // Removing a chip frees a slot under the three-city limit.
        cityAdapter?.setOnItemClickListener { _, _, j ->
            val item = cityAdapter?.getItem(j)
            cityAdapter?.remove(item)
            cityAdapter?.notifyDataSetChanged()
        }

        // Ids and names are collected in strip order. For example, chips A(11) and B(12) send name
        // A plus MyUtils.listToString of [11, 12] and of [A, B].
        btn_submit.setOnClickListener {
            var lists = ArrayList<Int?>()
            var lists2 = ArrayList<String?>()
            cityAdapter?.data?.forEach {
                lists.add(it?.id)
                lists2.add(it?.name)

            }
            when (lists2.size > 0) {
                true -> editCitys(
                    lists2[0],
                    MyUtils.listToString<Int?>(lists),
                    MyUtils.listToString<String?>(lists2)
                )
                else -> editCitys(citys, "", "")
            }
        }

    }

    override fun processLogic() {
        WaitDialog.show("")
        getAeraList()
    }

    var adapterLeft: CitySelectAdapter? = null
    var adapterRight: CitySelectAdapter2? = null
    var cityAdapter: CitysAdapter? = null
    var addressList: MutableList<AddressBean>? = mutableListOf()
    var type = 1
    var citys = ""
    fun provinceList() {
        adapterLeft?.setNewInstance(addressList)
    }

    fun cityList(i: Int) {
        // getOrNull gives null instead of throwing when the index is out of range, for example
        // index 0 on an empty area list.
        var cityList = addressList?.getOrNull(i)?.children
        adapterRight?.setNewInstance(cityList)
        adapterRight?.notifyDataSetChanged()

    }

    fun getAeraList() {
        EasyHttp.get(this).api(AddressApi())
            .request(object : HttpCallback<HttpBaseData<List<AddressBean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<AddressBean>>) {
                    // After this, the left list shows the provinces and the right list shows the
                    // first province's cities, with no row marked as checked yet.
                    addressList = result.data as MutableList<AddressBean>?
                    provinceList()
                    cityList(0)
                }
            })
    }

    fun editCitys(name: String?, codes: String?, names: String?) {
        msg { "city==>$name, codes==>$codes,names===>$names" }
        EasyHttp.put(this)
            .api(EditInfoApi().setCityname(name).setCitycodes(codes).setCitynames(names))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                // The caller receives the sent name under content with RESULT_OK, and the screen
                // closes.
                override fun onSucceed(result: HttpBaseData<String>) {
                    val intent = Intent()
                    intent.putExtra("content", name)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
    }
}
