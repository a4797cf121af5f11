/*
 * Lets the user pick a location: each time the screen starts it requests location permissions and
 * starts the shared location service, and the first usable fix fills the current-city row and then
 * stops the service. Keywords typed in the search box go to the map SDK's suggestion search,
 * limited to the located city, and results arrive asynchronously in onGetSuggestionResult, which
 * fills the list adapter. Tapping the no-location row, the city row or a list entry ends the
 * screen with RESULT_OK and the activity's own intent, which carries a "position" extra in the
 * last two cases. Location listening is registered in onStart and undone in onStop, so each
 * visible period has one registration.
 */
package com.alnobex.nuai.ui.index1.publish.searchcity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.blankj.utilcode.util.KeyboardUtils
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.section.base.BaseActivity
import com.alnobex.nuai.ui.index4.personalcenter.PersonalCenterActivity
import com.alnobex.nuai.utils.baidu.LocationService
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.klfg.tbao.lyuan.R
import com.kongzue.dialogx.dialogs.PopNotification

import kotlinx.android.synthetic.main.activity_search_city.*

import org.jetbrains.anko.startActivity

/*
    搜索同城
 */
class SearchCityActivity : BaseActivity2(), OnGetSuggestionResultListener {

    /**
     * Its request callback is registered in processLogic: code 1 opens PersonalCenterActivity with
     * obj as "user_im_id", and any other code reopens the keyboard.
     */
    val viewModel by viewModels<SearchCityViewModel>()
    /**
     * Stays null until the first onStart, which takes the service from MyApplication; every later
     * use goes through ?. so a null service is skipped.
     */
    var locationService: LocationService? = null
    var mSuggestionSearch: SuggestionSearch? = null
    var mPoiItemAdapter: PoiItemAdapter? = null
    /**
     * Longitude, latitude and city name are written only by a usable fix; cityname also limits
     * every suggestion search, so until a fix arrives searches run with the initial value.
     */
    var longitude = ""
    var latitude = ""
    var cityname = ""
    /**
     * Set in the same step that makes ll_location_city visible, and returned as the "position"
     * extra when that row is tapped.
     */
    var locationCityInfo: SuggestionResult.SuggestionInfo? = null
    override fun getLayoutRes(): Int {
        return R.layout.activity_search_city
    }

    /**
     * Runs on every return to the foreground, so a fresh fix is requested each time; onStop undoes
     * the registration.
     */
    override fun onStart() {
        super.onStart()
        startLocationService()
    }
    /**
     * Sets the title and status bar, creates the suggestion search, and attaches an empty adapter
     * to the list.
     */
    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "所在位置"
        BaseActivity.setStatusBarColorW(this, R.color.white, false)
        // 创建搜索实例
        mSuggestionSearch = SuggestionSearch.newInstance()
        // Registers this activity as the result listener, which is how requests from searchCity
        // come back into onGetSuggestionResult.
        mSuggestionSearch?.setOnGetSuggestionResultListener(this)
        // 设置RecyclerView管理器
        val mLinearLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = mLinearLayoutManager
        // The adapter starts empty; later results normally go to updateData on this same instance,
        // which is also the one given the item click listener in setListener.
        mPoiItemAdapter = PoiItemAdapter()
        mRecyclerView.adapter = mPoiItemAdapter

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        // Empty input only shows a notification and sends no request; any other text, including
        // spaces, is searched as typed.
        tv_search.setOnClickListener {
            val et_search_content = et_search_content.text.toString()
            if (et_search_content.isEmpty()) {
                PopNotification.show("请输入附近的地址名称")
                return@setOnClickListener
            } else {
                searchCity(et_search_content)
            }
        }

        et_search_content.setOnEditorActionListener { _, _, event -> // 判断是否按下回车键
            if (null != event) {
                // Only a key event that is Enter going down starts a search; a null event skips
                // all of this, so an editor action sent without a key event does nothing here.
                if (KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action) {
                    val et_search_content = et_search_content.text.toString()
                    if (et_search_content.isEmpty()) {
                        PopNotification.show("请输入附近的地址名称")
                        return@setOnEditorActionListener false
                    } else {
                        searchCity(et_search_content)
                    }
                }
            }
            // Every path returns false, so the event is never consumed and the default editor
            // handling still runs.
            false
        }

        // Setting empty text fires the TextWatcher from onTextChangedListener, which hides this
        // clear icon again.
        iv_search_clear.setOnClickListener(OnClickListener { et_search_content.setText("") })

        ll_no_location_item.setOnClickListener(OnClickListener {
            // Returns the incoming intent without adding a "position" extra.
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
        ll_location_city.setOnClickListener(OnClickListener {
            // putExtra changes the activity's own intent and returns that same object, so reply
            // and intent are one instance; if no fix has arrived, locationCityInfo is null and the
            // extra is put as null.
            var reply = intent.putExtra("position", locationCityInfo)
            setResult(Activity.RESULT_OK, reply)
            finish()
        })

        mPoiItemAdapter?.setOnItemClickListener { adapter, view, position, id ->
            val info = mPoiItemAdapter?.getItemSuggestInfo(position)
            val reply = intent.putExtra("position", info)
            setResult(Activity.RESULT_OK, reply)
            finish()
        }
    }
    override fun processLogic() {
        // Sets the clear icon from the current text and watches later edits; it adds a new watcher
        // on each call, so it belongs in this one-time setup.
        onTextChangedListener()
        showSoftInput()
        viewModel.setRequestSucceedListener { code, obj ->
            if (code == 1) {
                startActivity<PersonalCenterActivity>("user_im_id" to obj.toString())
            } else {
                showSoftInput()
            }
        }
    }
    private val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) { // 此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            if (location != null) { // 获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
                val locType = location.locType
                // Only GPS, network, offline and cache results count as a fix; any other type is
                // ignored and the service keeps running until a usable fix or onStop.
                if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation) {
                    val sb = StringBuffer(256)
                    sb.append("time : ")
                    /**
                     * 时间也可以使用systemClock.elapsedRealtime()方法 获取的是自从开机以来，每次回调的时间；
                     * location.getTime() 是指服务端出本次结果的时间，如果位置不发生变化，则时间不变
                     */
                    sb.append(location.time)
                    sb.append("\nlocType : ") // 定位类型
                    sb.append(location.locType)
                    sb.append("\nlocType description : ") // *****对应的定位类型说明*****
                    sb.append(location.locTypeDescription)
                    sb.append("\nlatitude : ") // 纬度
                    sb.append(location.latitude)
                    sb.append("\nlongtitude : ") // 经度
                    sb.append(location.longitude)
                    sb.append("\nradius : ") // 半径
                    sb.append(location.radius)
                    sb.append("\nCountryCode : ") // 国家码
                    sb.append(location.countryCode)
                    sb.append("\nProvince : ") // 获取省份
                    sb.append(location.province)
                    sb.append("\nCountry : ") // 国家名称
                    sb.append(location.country)
                    sb.append("\ncitycode : ") // 城市编码
                    sb.append(location.cityCode)
                    sb.append("\ncity : ") // 城市
                    sb.append(location.city)
                    sb.append("\nDistrict : ") // 区
                    sb.append(location.district)
                    sb.append("\nTown : ") // 获取镇信息
                    sb.append(location.town)
                    sb.append("\nStreet : ") // 街道
                    sb.append(location.street)
                    sb.append("\naddr : ") // 地址信息
                    sb.append(location.addrStr)
                    sb.append("\nStreetNumber : ") // 获取门牌号
                    sb.append(location.streetNumber)
                    sb.append("\nUserIndoorState: ") // *****返回用户室内外判断结果*****
                    sb.append(location.userIndoorState)
                    sb.append("\nDirection(not all devices have value): ")
                    sb.append(location.direction) // 方向
                    sb.append("\nlocationdescribe: ") // 位置语义化信息
                    sb.append(location.locationDescribe)
                    sb.append("\nPoi: ") // POI信息
                    if (location.poiList != null && !location.poiList.isEmpty()) {
                        for (p in location.poiList) {
                            sb.append("poiName:")
                            sb.append(p.name + ", ")
                            sb.append("poiTag:")
                            sb.append(p.tags + "\n")
                        }
                    }
                    if (location.poiRegion != null) {
                        sb.append("PoiRegion: ") // 返回定位位置相对poi的位置关系，仅在开发者设置需要POI信息时才会返回，在网络不通或无法获取时有可能返回null
                        val poiRegion = location.poiRegion
                        sb.append("DerectionDesc:") // 获取POIREGION的位置关系，ex:"内"
                        sb.append(poiRegion.derectionDesc + "; ")
                        sb.append("Name:") // 获取POIREGION的名字字符串
                        sb.append(poiRegion.name + "; ")
                        sb.append("Tags:") // 获取POIREGION的类型
                        sb.append(poiRegion.tags + "; ")
                        sb.append("\nSDK版本: ")
                    }
                    sb.append(locationService?.sdkVersion)
                    if (location.locType == BDLocation.TypeGpsLocation) { // GPS定位结果
                        sb.append("\nspeed : ")
                        sb.append(location.speed) // 单位：公里每小时
                        sb.append("\nsatellite : ")
                        sb.append(location.satelliteNumber)
                        sb.append("\nheight : ")
                        sb.append(location.altitude) // 单位：米
                        sb.append("\ngps status : ")
                        sb.append(location.gpsAccuracyStatus)
                        sb.append("\ndescribe : ")
                        sb.append("gps定位成功")
                    } else if (location.locType == BDLocation.TypeNetWorkLocation) { // 网络定位结果
                        if (location.hasAltitude()) { // *****如果有海拔高度*****
                            sb.append("\nheight : ")
                            sb.append(location.altitude) // 单位：米
                        }
                        sb.append("\noperationers : ") // 运营商信息
                        sb.append(location.operators)
                        sb.append("\ndescribe : ")
                        sb.append("网络定位成功")
                    } else if (location.locType == BDLocation.TypeOffLineLocation) { // 离线定位结果
                        sb.append("\ndescribe : ")
                        sb.append("离线定位成功，离线定位结果也是有效的")
                    } else if (location.locType == BDLocation.TypeServerError) {
                        sb.append("\ndescribe : ")
                        sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因")
                    } else if (location.locType == BDLocation.TypeNetWorkException) {
                        sb.append("\ndescribe : ")
                        sb.append("网络不同导致定位失败，请检查网络是否通畅")
                    } else if (location.locType == BDLocation.TypeCriteriaException) {
                        sb.append("\ndescribe : ")
                        sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机")
                    }
                    // Coordinates are kept as decimal strings, and a null city becomes an empty
                    // name, so the row text and the search filter never get null.
                    longitude = location.longitude.toString()
                    latitude = location.latitude.toString()
                    cityname = location.city ?: ""
                    ll_location_city.visibility = View.VISIBLE
                    tv_location_city.text = cityname
                    // Builds a SuggestionInfo so the city row returns the same type as list
                    // entries; city uses the null-safe name while key takes location.city as
                    // given.
                    val info = SuggestionResult.SuggestionInfo()
                    info.city = cityname
                    info.pt = LatLng(location.latitude, location.longitude)
                    info.key = location.city
                    locationCityInfo = info
                    // The service stops after the first successful fix, so each onStart delivers at
                    // most one fix to this screen.
                    locationService?.stop()
                }
            }
        }

        // Only delegates to the base listener.
        override fun onConnectHotSpotMessage(s: String, i: Int) {
            super.onConnectHotSpotMessage(s, i)
        }

        override fun onLocDiagnosticMessage(
            locType: Int,
            diagnosticType: Int,
            diagnosticMessage: String
        ) { // 获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            // Calls the base first; the text built below stays in the local buffer and changes no
            // field or view.
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)

            val sb = StringBuffer(256)
            sb.append("诊断结果: ")
            when (locType) {
                BDLocation.TypeNetWorkLocation -> when (diagnosticType) {
                    1 -> sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好")
                        .append("\n" + diagnosticMessage)
                    2 -> sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好")
                        .append("\n" + diagnosticMessage)
                }
                BDLocation.TypeOffLineLocationFail -> when (diagnosticType) {
                    3 -> sb.append("定位失败，请您检查您的网络状态")
                        .append("\n" + diagnosticMessage)
                }
                BDLocation.TypeCriteriaException -> when (diagnosticType) {
                    4 -> sb.append("定位失败，无法获取任何有效定位依据")
                        .append("\n" + diagnosticMessage)
                    5 -> sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位")
                        .append(diagnosticMessage)
                    6 -> sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试")
                        .append("\n" + diagnosticMessage)
                    7 -> sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试")
                        .append("\n" + diagnosticMessage)
                    9 -> sb.append("定位失败，无法获取任何有效定位依据")
                        .append("\n" + diagnosticMessage)
                }
                BDLocation.TypeServerError -> when (diagnosticType) {
                    8 -> sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限")
                        .append("\n" + diagnosticMessage)
                }
            }
        }
    }

    /**
     * Takes the location service shared through MyApplication and registers mListener before the
     * permission request, so a fix that follows start() reaches this screen.
     */
    fun startLocationService() {
        locationService = (application as MyApplication).locationService
        locationService?.registerListener(mListener)
        // The request covers coarse and fine location together, so both must be granted for the
        // service to start.
        XXPermissions.with(this)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // If only part of the request is granted, the service is stopped instead of
                    // started; this callback only overrides onGranted, so it starts the service
                    // only when every requested permission is granted.
                    if (!all) {
                        locationService?.stop()
                        return
                    }
                    locationService?.start()
                }
            })
    }

    /**
     * Unregisters and stops so no fix updates this screen's views while it is not visible; the
     * next onStart registers again.
     */
    override fun onStop() {
        super.onStop()
        locationService?.unregisterListener(mListener)
        locationService?.stop()
    }

    override fun onDestroy() {
        // Releases the suggestion search before the base teardown; searchCity must not run after
        // this.
        mSuggestionSearch?.destroy()
        super.onDestroy()
    }


    fun showSoftInput() {
        // Posts the keyboard request to the main thread with a 123 ms delay instead of calling it
        // at once; processLogic calls this once at setup, and the view model callback calls it
        // again for any code other than 1.
        Handler(Looper.getMainLooper()).postDelayed({ KeyboardUtils.showSoftInput(et_search_content) }, 123)
    }

    fun onTextChangedListener() {
        // Sets the starting visibility, since the watcher only reacts to later changes.
        if (null == et_search_content.text || et_search_content.text.isEmpty()) {
            iv_search_clear.visibility = View.GONE
        } else {
            iv_search_clear.visibility = View.VISIBLE
        }
        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The icon shows whenever there is at least one character, for example after
                // typing "a", and hides when the text becomes empty.
                if (null == charSequence || charSequence.isEmpty()) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }


    fun searchCity(keyWordStr: String) {
        // Sends the keyword with city set to cityname and citylimit(true), so results stay inside
        // that city; the answer arrives later in onGetSuggestionResult. The !! throws if initAll
        // has not created the search yet.
        mSuggestionSearch!!.requestSuggestion(SuggestionSearchOption().city(cityname).keyword(keyWordStr).citylimit(true))
    }

    override fun onGetSuggestionResult(res: SuggestionResult?) {
        // A null result or a not-found error shows a notification and resets page, leaving the
        // current list as it is.
        if (res == null || res.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            page = 0
            PopNotification.show("未找到结果")
            return
        }
        // Any other result hides the keyboard, including results with another error code, which go
        // on to the list check.
        KeyboardUtils.hideSoftInput(this)
        val sugList: List<SuggestionResult.SuggestionInfo>? = res.allSuggestions
        // A result with no suggestion list leaves the shown list unchanged.
        if (sugList == null) {
            return
        }
        if (mPoiItemAdapter == null) {
            mPoiItemAdapter = PoiItemAdapter(sugList)
        } else {
            // The normal path: the adapter from initAll replaces its contents with the new
            // suggestions, so a new search replaces the old entries rather than adding to them.
            mPoiItemAdapter!!.updateData(sugList)
        }
    }
}
