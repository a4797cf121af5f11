/*
 * Gets the device's location through the shared location service held by MyApplication and uploads
 * the first usable city once. It first checks that the GPS provider is on, then that coarse and
 * fine location permission are granted. There are two entry paths, one manual (checkLocationState)
 * and one automatic (checkLocationStateAuto). Both lead to the shared listener mListener, which
 * saves the fix in MMKV, sets provinceName and calls changeLocation. changeLocation posts
 * ChangeLocationApi and, on success, calls the updateCity hook. Returning from either settings
 * screen under GPS_REQUEST_CODE reruns the matching check, and onStop unregisters the listener and
 * stops the service.
 */
package com.alnobex.nuai.utils.baidu

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.DialogUtil
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.klfg.tbao.lyuan.R
import com.tencent.mmkv.MMKV

/**
 * Subclasses must supply the MMKV key that remembers a declined automatic prompt, and must decide
 * whether the automatic check runs. They may override updateCity to react to an uploaded city.
 */
abstract class BaseLocationActivity : BaseActivity2() {

    /**
     * This request code is used both for the system location-source settings screen and for the
     * app permission settings screen, so onActivityResult handles a return from either one the
     * same way.
     */
    private val GPS_REQUEST_CODE: Int = 9527

    /**
     * These three fields hold the values from the latest changeLocation call and are overwritten
     * even when the upload is skipped.
     */
    private var longitude = ""
    private var latitude = ""
    private var cityname: String = ""

    private var locationService: LocationService? = null
    /**
     * This is filled from the last accepted fix, and it becomes an empty string when the fix has
     * no province.
     */
    var provinceName: String = ""

    // 是否手动点击开启的
    private var isUserClick: Boolean = false;

    /**
     * The three check methods fetch this lazily and reuse it.
     */
    private var locationManager: LocationManager? = null

    fun getCityname(): String = cityname

    /**
     * This is set only after a successful upload, so it limits uploads to one per activity
     * instance. A failed request leaves it false, so the next fix tries the upload again.
     */
    private var locationUploaded: Boolean = false

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * The automatic check runs here only when the subclass opts in.
     */
    override fun initAll() {
        if (autoCheckLocationPermission()) {
            checkLocationStateAuto()
        }
    }

    /**
     * This is the manual permission path. The listener is registered before the outcome is known.
     * If both permissions are marked "do not ask again", the type 2 dialog's confirm button opens
     * the app permission settings with GPS_REQUEST_CODE. Otherwise both permissions are requested
     * directly.
     */
    fun startLocationService() {
        locationService = (application as MyApplication).locationService
        locationService?.registerListener(mListener)
        if (XXPermissions.isDoNotAskAgainPermissions(
                this,
                Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION
            )
        ) {
            // 已被永久拒绝，引导用户去设置页开启
            showLocationDialog(2) {
                XXPermissions.startPermissionActivity(
                    this,
                    mutableListOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION),
                    GPS_REQUEST_CODE
                )
            }
        } else {
            XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // A partial grant, for example coarse without fine, stops the service
                        // instead of starting it. A full denial does nothing at all.
                        if (!allGranted) {
                            locationService?.stop()
                            return;
                        }
                        locationService?.start()
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    }
                })
        }
    }

    /**
     * This is the automatic path. When both permissions are already granted, it still goes through
     * XXPermissions.request, so the start happens in the same onGranted callback as on the other
     * paths. Otherwise it may show the type 1 prompt first.
     */
    fun startLocationServiceAuto() {
        locationService = (application as MyApplication).locationService
        locationService?.registerListener(mListener)

        if (XXPermissions.isGranted(
                this,
                Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION
            )
        ) {
            XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            locationService?.stop()
                            return;
                        }
                        locationService?.start()
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    }
                })
        } else {
            // This flag is true once the user has pressed cancel on the type 1 dialog. After that,
            // the automatic path ends silently. The manual path never reads it.
            if (MMKV.defaultMMKV().decodeBool(autoCheckLocationKey(), false)) {
                return
            }
            showLocationDialog(1) {
                XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            if (!allGranted) {
                                locationService?.stop()
                                return;
                            }
                            locationService?.start()
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        }
                    })
            }
        }
    }


    /**
     * The service stops every time the activity leaves the foreground. onStart does not restart
     * it, so location is requested again only through initAll, onActivityResult or a check call.
     */
    override fun onStop() {
        super.onStop()
        locationService?.unregisterListener(mListener) //注销掉监听
        locationService?.stop() //停止定位服务
    }

    /**
     * The fields are stored first. An empty city ends the call before any upload. For example, a
     * first fix with city "X" posts the upload, and success sets locationUploaded and calls
     * updateCity("X"). Later fixes then only update the fields.
     */
    fun changeLocation(longitude: String, latitude: String, cityname: String) {
        this.longitude = longitude
        this.latitude = latitude
        this.cityname = cityname
        if (cityname.isEmpty()) {
            return
        }
        if (locationUploaded) {
            return
        }
        // 上传经纬度
        EasyHttp
            .post(this)
            .api(
                ChangeLocationApi()
                    .setCityname(cityname)
                    .setLatitude(latitude)
                    .setLongitude(longitude)
            )
            .request(object : HttpCallback<HttpBaseData<List<String>>>(this) {

                override fun onSucceed(result: HttpBaseData<List<String>>) {
                    locationUploaded = true
                    updateCity(cityname)
                }

            })
    }

    /**
     * This hook is called only after a successful upload, with the city from that changeLocation
     * call. It does nothing by default.
     */
    open fun updateCity(city: String) {

    }

    /**
     * This names a default-MMKV boolean, which the type 1 dialog's cancel button sets to true.
     */
    abstract fun autoCheckLocationKey(): String;

    /**
     * This decides whether initAll runs the automatic check. onActivityResult also reads it to
     * choose which check to rerun.
     */
    abstract fun autoCheckLocationPermission(): Boolean;

    /**
     * This is the manual entry. isUserClick is set here and is never reset in this class, so every
     * later settings return on this activity instance takes the manual path.
     */
    open fun checkLocationState() {
        isUserClick = true
        locationManager = locationManager ?: getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startLocationService()
        } else {
            showGPSDialog()
        }
    }

    /**
     * This does not touch isUserClick. A GPS-off state shows the same settings dialog as the
     * manual path.
     */
    open fun checkLocationStateAuto() {
        locationManager = locationManager ?: getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startLocationServiceAuto()
        } else {
            showGPSDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showGPSDialog() {
        val dialog = DialogUtil.CommonDialog(
            this,
            R.layout.dialog_open_location_permission,
            0.8f, 0f,
            Gravity.CENTER
        )
        dialog?.setCanceledOnTouchOutside(false)

        val tipsTextView = dialog?.findViewById<AppCompatTextView>(R.id.tip_desc)
        val cancelText = dialog?.findViewById<SleTextButton>(R.id.tv_cancel)
        val confirmText = dialog?.findViewById<SleTextButton>(R.id.tv_confirm)
        val btnClose = dialog?.findViewById<AppCompatImageView>(R.id.iv_close)

        tipsTextView?.text = "未开启定位服务，是否前往开启"
        cancelText?.text = "取消"
        confirmText?.text = "确定"
        btnClose?.visibility = View.GONE

        btnClose?.setOnClickListener { dialog.dismiss() }
        cancelText?.setOnClickListener { dialog.dismiss() }
        confirmText?.setOnClickListener {
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE)
            dialog.dismiss()
        }
    }

    /**
     * This is true only when the GPS provider is enabled and both permissions are granted. For
     * example, permissions granted with GPS off gives false.
     */
    open fun haveLocationPermission(): Boolean {
        locationManager = locationManager ?: getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsSwitch = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isPermission = XXPermissions.isGranted(
            this,
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION
        )
        return isGpsSwitch && isPermission
    }

    /**
     * Suppose the subclass enables the automatic check and the user never started the manual path.
     * A return then reruns the automatic check, which respects the saved opt-out. In every other
     * case the manual check runs, and that check may show the permission dialogs again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val log = "onActivityResult: $GPS_REQUEST_CODE,${autoCheckLocationPermission()}"
        if (requestCode == GPS_REQUEST_CODE) {
            if (autoCheckLocationPermission() && !isUserClick) {
                checkLocationStateAuto();
            } else {
                checkLocationState()
            }
        }
    }

    /**
     * 显示打开位置权限的弹窗
     *
     * @param type 1表示询问开启位置权限，2表示需要引导用户去开启
     */
    @SuppressLint("SetTextI18n")
    fun showLocationDialog(type: Int, runnable: Runnable?) {
        // Type 1 asks the user to grant the permission and has no close button. Type 2 sends the
        // user to the permission settings and has a close button. Any other type leaves the
        // layout's own texts and close-button visibility.
        val dialog = DialogUtil.CommonDialog(
            this,
            R.layout.dialog_open_location_permission,
            0.85f, 0f,
            Gravity.CENTER
        )
        dialog.setCanceledOnTouchOutside(false)

        val tipsTextView = dialog.findViewById<AppCompatTextView>(R.id.tip_desc)
        val cancelText = dialog.findViewById<SleTextButton>(R.id.tv_cancel)
        val confirmText = dialog.findViewById<SleTextButton>(R.id.tv_confirm)
        val btnClose = dialog.findViewById<AppCompatImageView>(R.id.iv_close)

        when (type) {
            2 -> {  //需要跳转系统去开启权限
                tipsTextView.text = "应用需要权限才能正常运行，请点击\"请求\"并在弹出的界面中手动开启权限"
                cancelText.text = "暂无开启"
                confirmText.text = "请求"
                btnClose.visibility = View.VISIBLE
            }

            1 -> {
                tipsTextView.text = "开启位置权限，可为您推荐距离更近的她"
                cancelText.text = "取消"
                confirmText.text = "确定"
                btnClose.visibility = View.GONE
            }
        }

        // Both close and cancel report DC1009.
        btnClose.setOnClickListener {
            dialog.dismiss()
            //上报点
            AppPointUtil.dc1(LibAppLogType.DC1009)
        }

        // Only a type 1 cancel saves the opt-out. Cancelling type 2 saves nothing, so that dialog
        // returns on every manual attempt while the permission stays permanently denied.
        cancelText.setOnClickListener {
            if (type == 1) {
                MMKV.defaultMMKV().encode(autoCheckLocationKey(), true)
            }
            dialog.dismiss()
            //上报点
            AppPointUtil.dc1(LibAppLogType.DC1009)
        }

        // The action runs before the dialog is dismissed. With a null runnable, confirm only
        // dismisses the dialog and reports DC1008.
        confirmText.setOnClickListener {
            runnable?.run()
            dialog.dismiss()
            //上报点
            AppPointUtil.dc1(LibAppLogType.DC1008)
        }
        //上报页面点
        AppPointUtil.d1(LibAppLogType.D1003)
    }

    /**
     * This single instance is both registered and unregistered, so onStop removes the same
     * listener that the start paths added. Every result that reaches the end of onReceiveLocation
     * stops the service, including the failure types, so each start yields at most one handled
     * fix.
     */
    private val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {

        override fun onReceiveLocation(location: BDLocation?) {
            if (location == null) {
                return
            }
            // Results with locType TypeServerError are dropped before anything is stored, uploaded
            // or stopped, so the service keeps running after them.
            if (location.locType == BDLocation.TypeServerError){
                return
            }
            // This builds a multi-line description from the fix's fields. Extra lines are added
            // only for the GPS and network result types and the known failure types.
            val sb = StringBuffer(256)
            sb.append("time : ")
            sb.append(location.time)
            sb.append("\nlocType : ")
            sb.append(location.locType);
            sb.append("\nlocType description : ")
            sb.append(location.locTypeDescription);
            sb.append("\nlatitude : ")
            sb.append(location.latitude); // 纬度
            sb.append("\nlongtitude : ")
            sb.append(location.longitude); // 经度
            sb.append("\nradius : ")
            sb.append(location.radius); // 半径
            sb.append("\nCountryCode : ")
            sb.append(location.countryCode); // 国家码
            sb.append("\nProvince : ")
            sb.append(location.province); // 获取省份
            sb.append("\nCountry : ")
            sb.append(location.country); // 国家名称
            sb.append("\ncitycode : ")
            sb.append(location.cityCode); // 城市编码
            sb.append("\ncity : ")
            sb.append(location.city); // 城市
            sb.append("\nDistrict : ")
            sb.append(location.district); // 区
            sb.append("\nTown : ")
            sb.append(location.town); // 获取镇信息
            sb.append("\nStreet : ")
            sb.append(location.street); // 街道
            sb.append("\naddr : ")
            sb.append(location.addrStr); // 地址
            sb.append("\nStreetNumber : ")
            sb.append(location.streetNumber); //获取街道号码
            sb.append("\nUserIndoorState: ")
            sb.append(location.userIndoorState); // *****返回用户室内外状态*****
            sb.append("\nDirection(not all devices have value): ")
            sb.append(location.direction); // 方向
            sb.append("\nlocationdescribe: ")
            sb.append(location.locationDescribe); // 位置语义化信息
            sb.append("\nPoi: ") // POI信息
            if (location.poiList != null && !location.poiList.isEmpty()) {
                for (p in location.poiList) {
                    sb.append("poiName:");
                    sb.append(p.name + ", ");
                    sb.append("poiTag:");
                    sb.append(p.tags + "\n");
                }
            }
            if (location.poiRegion != null) {
                sb.append("PoiRegion: ") // 返回定位位置相对poi的位置关系
                val poiRegion = location.poiRegion
                sb.append("DerectionDesc:") // 获取POIREGION的位置关系
                sb.append(poiRegion.derectionDesc + "; ")
                sb.append("Name:") // 获取POIREGION的名字字符串
                sb.append(poiRegion.name + "; ")
                sb.append("Tags:") // 获取POIREGION的类型
                sb.append(poiRegion.tags + "; ")
                sb.append("\nSDK版本: ")
            }
            sb.append(locationService?.sdkVersion) // SDK版本

            // Speed, satellite count and altitude are added only for GPS results. A network result
            // adds altitude only when hasAltitude() reports one.
            if (location.locType == BDLocation.TypeGpsLocation) { // GPS定位结果
                sb.append("\nspeed : ")
                sb.append(location.speed) // 速度
                sb.append("\nsatellite : ")
                sb.append(location.satelliteNumber) // 卫星数目
                sb.append("\nheight : ")
                sb.append(location.altitude) // 海拔高度
                sb.append("\ngps status : ")
                sb.append(location.gpsAccuracyStatus) // *****gps质量判断*****
                sb.append("\ndescribe : ")
                sb.append("gps定位成功")
            } else if (location.locType == BDLocation.TypeNetWorkLocation) { // 网络定位结果
                if (location.hasAltitude()) { // *****如果当前定位结果包含海拔信息，则获取海拔信息******
                    sb.append("\nheight : ")
                    sb.append(location.altitude)
                }
                sb.append("\noperationers : ") // 运营商信息
                sb.append(location.operators)
                sb.append("\ndescribe : ")
                sb.append("网络定位成功")
            } else if (location.locType == BDLocation.TypeOffLineLocation) { // 离线定位结果
                sb.append("\ndescribe : ").append("离线定位成功，离线定位结果也是有效的")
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


            //更新经纬度
            if (location.locType == BDLocation.TypeGpsLocation
                || location.locType == BDLocation.TypeNetWorkLocation
                || location.locType == BDLocation.TypeOffLineLocation
                || location.locType == BDLocation.TypeCacheLocation
            ) {
                // Only the GPS, network, offline and cache types update the stored state. Latitude
                // and longitude are saved as strings under fixed keys in the default MMKV. A null
                // city becomes an empty string, which changeLocation stores without uploading.
                MMKV.defaultMMKV().encode("latitude", location.latitude.toString())
                MMKV.defaultMMKV().encode("longitude", location.longitude.toString())
                provinceName = location.province ?: ""
                changeLocation(location.longitude.toString(), location.latitude.toString(), location.city ?: "")
            }

            //停止定位
            locationService?.stop()
        }

        // This passes the call through to the base listener unchanged.
        override fun onConnectHotSpotMessage(
            s: String,
            i: Int
        ) {
            super.onConnectHotSpotMessage(s, i)
        }

        // This picks a message for each known pair of locType and diagnosticType and appends the
        // diagnostic text to it. Any pair not listed leaves only the prefix.
        override fun onLocDiagnosticMessage(
            locType: Int,
            diagnosticType: Int,
            diagnosticMessage: String
        ) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)

            val sb = StringBuffer(256)
            sb.append("诊断结果: ")
            when (locType) {
                161 -> when (diagnosticType) {
                    1 -> {
                        sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好")
                        sb.append("\n$diagnosticMessage")
                    }

                    2 -> {
                        sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好")
                        sb.append("\n$diagnosticMessage")
                    }

                    else -> {}
                }

                167 -> if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限")
                    sb.append("\n$diagnosticMessage")
                }

                62 -> when (diagnosticType) {
                    7 -> {
                        sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试")
                        sb.append("\n$diagnosticMessage")
                    }

                    9 -> {
                        sb.append("定位失败，无法获取任何有效定位依据")
                        sb.append("\n$diagnosticMessage")
                    }

                    // Within this group the message is chosen by diagnosticType again, and 4 falls
                    // to the final else.
                    4, 5, 6 -> {
                        if (diagnosticType == 5) {
                            sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位")
                            sb.append("$diagnosticMessage")
                        } else if (diagnosticType == 6) {
                            sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试")
                            sb.append("\n$diagnosticMessage")
                        } else {
                            sb.append("定位失败，无法获取任何有效定位依据")
                            sb.append("\n$diagnosticMessage")
                        }
                    }

                    else -> {}
                }

                67 -> if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态")
                    sb.append("\n$diagnosticMessage")
                }

                else -> {}
            }
        }
    }
}
