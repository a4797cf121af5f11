/*
 * Runs the home screen: three NearbyFragment list pages (types hot, new and city, at indexes 0, 1
 * and 2) in a ViewPager2 under an AdvancedTabLayout, plus a gender toggle, city picker, search
 * button, first-run guide and a HorseRaceLampView tip banner. The fields agemin, agemax,
 * city_name, gender and isOnline are shared filter state, and every change is sent through
 * NearbyFragment.refreshData with -1 turned into an empty string. A new city comes either from
 * LocationCityActivity via onActivityResult or from outside via notifyCity; both refresh pages 0
 * and 2, store the city in Constants and post it on LiveDataBus. The banner type is recomputed by
 * notifyTipText at start, after city changes and on an EventBus message, while its animation
 * follows the lifecycle callbacks.
 */
package com.alnobex.nuai.ui.index0

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.alnobex.mylibrary.base.BaseFragment
import com.alnobex.mylibrary.utils.Constants
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.R
import com.alnobex.nuai.base2.BaseEventMessage
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.fk.utils.LibAppLogType
import com.alnobex.nuai.fk.utils.LibMmkvUtil
import com.alnobex.nuai.ui.index0.city.LocationCityActivity
import com.alnobex.nuai.ui.index0.lamp.HorseRaceLampView
import com.alnobex.nuai.ui.index0.nearby.NearbyFragment
import com.alnobex.nuai.ui.index0.search.SearchUserActivity
import com.alnobex.nuai.ui.index4.authenticationcenter.realperson2.RealPersonActivity
import com.alnobex.nuai.utils.AppPointUtil
import com.alnobex.nuai.utils.baidu.BaseLocationActivity
import com.alnobex.nuai.widget.tab.AdvancedTabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

class Index0Fragment : BaseFragment() {

    private val viewModel: Index0ViewModel by viewModels()

    companion object {
        fun newInstance(bundle: Bundle?) = Index0Fragment().apply {
            arguments = bundle
        }
    }

    /**
     * Filled by initViews in the fixed order hot, new, city; other methods reach pages by index
     * and cast each element to NearbyFragment, so this order must match the tab titles.
     */
    private val fragments = ArrayList<Fragment>()
    var type = 1;
    var agemin: Int? = 18
    var agemax: Int? = 99
    var city_name: String? = "北京"
    /**
     * The gender toggle only switches between 0 and 1; the -1 here and in isOnline is sent to
     * refreshData as an empty string.
     */
    var gender: Int? = 0  //性别筛选   -1-全部
    var isOnline: Int? = -1

    override fun initAll() {
        // Paired with the unregister in onDestroy, so resultMsg receives events from initAll until
        // the fragment is destroyed.
        EventBus.getDefault().register(this)

        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when
        // arguments is null.
        type = arguments?.getInt("type") ?: 1

        //状态栏
        requireView().findViewById<LinearLayout>(R.id.ll_topbar)
            .setPadding(0, BarUtils.getStatusBarHeight() + 4, 0, 0)
        // The pages must exist before any click handler or result calls refreshData on them;
        // notifyTipText then sets the first banner type.
        initViews()
        notifyTipText()
    }

    override fun setListener() {
        //筛选
        requireView().findViewById<LinearLayout>(R.id.ll_filter).setOnClickListener {
            // Any value other than 1 becomes 1 and 1 becomes 0, so a gender of -1 set by the
            // filter result switches to 1 on the first tap.
            gender = if (gender == 1) 0 else 1
            requireView().findViewById<ImageView>(R.id.iv_filter).setImageResource(
                if (gender == 0) com.klfg.tbao.lyuan.R.drawable.icon_sex_women_select else com.klfg.tbao.lyuan.R.drawable.icon_sex_man_select
            )

            // Unlike city or filter results, the toggle refreshes all three pages. For example,
            // with gender 1, isOnline -1 and the default ages, each page gets refreshData("18",
            // "99", city, "1", "").
            fragments.forEach {
                (it as NearbyFragment).refreshData(
                    agemin.toString(),
                    agemax.toString(),
                    city_name.toString(),
                    if (gender == -1) "" else gender.toString(),
                    if (isOnline == -1) "" else isOnline.toString()
                )
            }

            AppPointUtil.pc1(LibAppLogType.PC1012)

        }


        // Tapping the overlay and tapping guide_know both hide it and persist guide_line, which
        // initViews checks so the guide is not shown again.
        requireView().findViewById<ConstraintLayout>(R.id.guide_container).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.guide_container).visibility = View.GONE
            LibMmkvUtil.setBoolean("guide_line",true)
        }

        requireView().findViewById<AppCompatImageView>(R.id.guide_know).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.guide_container).visibility = View.GONE
            LibMmkvUtil.setBoolean("guide_line",true)
        }

        //选择城市
        requireView().findViewById<LinearLayout>(R.id.city_select).setOnClickListener {
            // Request code 1945 is matched in onActivityResult, which reads the city_name extra
            // from the result.
            startActivityForResult<LocationCityActivity>(1945)
            AppPointUtil.pc1(LibAppLogType.PC1010)
        }

        //查找
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            requireActivity().startActivity<SearchUserActivity>()
            AppPointUtil.pc1(LibAppLogType.PC1011)
        }

        // The banner's callbacks act on its current lampType, which notifyTipText and onClose keep
        // up to date.
        requireView().findViewById<HorseRaceLampView>(R.id.man_shield_group).setLampListener(object :HorseRaceLampView.LampListener{
            override fun onOpen() {
                // A LOCATION banner asks the host to check location state, with a safe cast so a
                // host of another type does nothing; a VALIDATE banner opens RealPersonActivity;
                // SAFE does nothing.
                if (requireView().findViewById<HorseRaceLampView>(R.id.man_shield_group).lampType == HorseRaceLampView.LampType.LOCATION){
                    (requireActivity() as? BaseLocationActivity)?.checkLocationState()
                }else if (requireView().findViewById<HorseRaceLampView>(R.id.man_shield_group).lampType == HorseRaceLampView.LampType.VALIDATE){
                    requireActivity().startActivity<RealPersonActivity>()
                }
            }

            override fun onClose(view: HorseRaceLampView) {
                // Closing never goes back to LOCATION: a woman whose realStatus is not 1 gets
                // VALIDATE, and everyone else gets SAFE.
                if (MyApplication.getInstance().isWomen() && MyApplication.getInstance().user.realStatus != 1){
                    requireView().findViewById<HorseRaceLampView>(R.id.man_shield_group).lampType = HorseRaceLampView.LampType.VALIDATE
                }else{
                    requireView().findViewById<HorseRaceLampView>(R.id.man_shield_group).lampType = HorseRaceLampView.LampType.SAFE
                }
            }

        })

    }

    /**
     * Sets gender to the opposite sex, 0 for a man and 1 otherwise, and updates the icon to match;
     * no page is refreshed here.
     */
    override fun processLogic() {
        //默认筛选异性
        gender = if (MyApplication.getInstance().isMan()) 0 else 1
        requireView().findViewById<ImageView>(R.id.iv_filter).setImageResource(if (gender == 0) com.klfg.tbao.lyuan.R.drawable.icon_sex_women_select else com.klfg.tbao.lyuan.R.drawable.icon_sex_man_select)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is acted on; a cancelled result is just logged and leaves the filter
        // state unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1945 -> {//定位城市
                        city_name = data?.getStringExtra("city_name")
                        // A null extra leaves city_name null while the label falls back to the
                        // default city name.
                        requireView().findViewById<TextView>(R.id.current_city).text = city_name ?: "北京"

                        (fragments[0] as NearbyFragment).refreshData(
                            agemin.toString(),
                            agemax.toString(),
                            city_name.toString(),
                            if (gender == -1) "" else gender.toString(),
                            if (isOnline == -1) "" else isOnline.toString()
                        )

                        //刷新附近
                        (fragments[2] as NearbyFragment).refreshData(
                            agemin.toString(),
                            agemax.toString(),
                            city_name.toString(),
                            if (gender == -1) "" else gender.toString(),
                            if (isOnline == -1) "" else isOnline.toString()
                        )

                        // The shared constant and the LiveDataBus post send the chosen city to
                        // other screens; the post carries the label text, so it includes the
                        // fallback.
                        Constants.HOME_SELECT_CITY = city_name
                        LiveDataBus.get().with("update_home_location").postValue(requireView().findViewById<TextView>(R.id.current_city).text)

                        // Recomputed here because the location permission may have changed while
                        // the city picker was open.
                        notifyTipText()
                    }
                    0 -> {//筛选
                        // Float extras are truncated to Int, so 25.7 becomes 25; a missing key
                        // gives 18 or 99, and a missing gender or isOnline gives -1. Only page 0
                        // is refreshed.
                        agemin = data?.getFloatExtra("agemin",18F)?.toInt()
                        agemax = data?.getFloatExtra("agemax",99F)?.toInt()
                        city_name = data?.getStringExtra("city_name")
                        gender = data?.getIntExtra("gender",-1)
                        isOnline = data?.getIntExtra("isOnline",-1)
                        (fragments[0] as NearbyFragment).refreshData(
                            agemin.toString(),
                            agemax.toString(),
                            city_name.toString(),
                            if (gender == -1) "" else gender.toString(),
                            if (isOnline == -1) "" else isOnline.toString()
                        )

                    }

                }
            }
            Activity.RESULT_CANCELED -> {
                Log.d(TAG, "result canceled")
            }
        }

    }


    //初始化控件
    private fun initViews() {

        // The guide is shown only to a man who has not yet dismissed it; everyone else gets it
        // hidden.
        if (!LibMmkvUtil.getBoolean("guide_line",false) && MyApplication.getInstance().isMan()){
            requireView().findViewById<ConstraintLayout>(R.id.guide_container).visibility = View.VISIBLE
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.guide_container).visibility = View.GONE
        }

        //tab
        val title = listOf("推荐", "新人", "附近")
        // Each page receives its list type through the "type" string argument.
        val bundle1 = Bundle()
        bundle1.putString("type", "hot")
        fragments.add( NearbyFragment.newInstance(bundle1))

        val bundle2 = Bundle()
        bundle2.putString("type", "new")
        fragments.add( NearbyFragment.newInstance(bundle2))

        val bundle3 = Bundle()
        bundle3.putString("type", "city")
        fragments.add( NearbyFragment.newInstance(bundle3))

        // Binds the pager to this list and the titles by position, so the list order and the title
        // order must match.
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout).setViewPager2(requireView().findViewById(R.id.view_pager2),activity,fragments,title)
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout).setViewPage2ScrollListener({
                Log.d(TAG, "select -> $it")
                // 城市选择只在第一个标签页显示
                if (it != 0){
                    requireView().findViewById<LinearLayout>(R.id.city_select).visibility = View.GONE
                }else{
                    requireView().findViewById<LinearLayout>(R.id.city_select).visibility = View.VISIBLE
                }

            },{position,positionOffset,positionOffsetPixels ->
                Log.d(TAG, "sroll : position-> $position  positionOffset -> $positionOffset  positionOffsetPixels->$positionOffsetPixels")

            },{
                Log.d(TAG, "state -> $it")
            })
        // Both limits are set to the page count (3), so ViewPager2 keeps all three pages alive and
        // refreshData can reach pages that are not on screen.
        requireView().findViewById<AdvancedTabLayout>(R.id.tab_layout).setViewPager2ItemCacheSize(fragments.size)
        requireView().findViewById<ViewPager2>(R.id.view_pager2).offscreenPageLimit = fragments.size

        // Shows the initial city_name, which is the default city name until a city is chosen.
        requireView().findViewById<TextView>(R.id.current_city).text = city_name

    }

    /**
     * Location permission is checked first: without it the banner is LOCATION. With it, a woman
     * whose realStatus is not 1 gets VALIDATE, and everyone else gets SAFE.
     */
    fun notifyTipText(){
        // The cast is unchecked, so the host activity must be a BaseLocationActivity or this call
        // throws.
        if (!(requireActivity() as BaseLocationActivity).haveLocationPermission()){
            requireView().findViewById<HorseRaceLampView>(R.id.man_shield_group).lampType = HorseRaceLampView.LampType.LOCATION
        }else{
            if (MyApplication.getInstance().isWomen() && MyApplication.getInstance().user.realStatus != 1){
                requireView().findViewById<HorseRaceLampView>(R.id.man_shield_group).lampType = HorseRaceLampView.LampType.VALIDATE
            }else{
                requireView().findViewById<HorseRaceLampView>(R.id.man_shield_group).lampType = HorseRaceLampView.LampType.SAFE
            }
        }
    }

    /**
     * Public entry point for a city set from outside; it updates the same state as the 1945 result
     * but sets the banner before posting the label.
     */
    fun notifyCity(city : String){
        city_name = city
        requireView().findViewById<TextView>(R.id.current_city).text = city_name ?: "北京"
        Constants.HOME_SELECT_CITY = city
        (fragments[0] as NearbyFragment).refreshData(
            agemin.toString(),
            agemax.toString(),
            city_name.toString(),
            if (gender == -1) "" else gender.toString(),
            if (isOnline == -1) "" else isOnline.toString()
        )

        //刷新附近
        (fragments[2] as NearbyFragment).refreshData(
            agemin.toString(),
            agemax.toString(),
            city_name.toString(),
            if (gender == -1) "" else gender.toString(),
            if (isOnline == -1) "" else isOnline.toString()
        )

        notifyTipText()
        LiveDataBus.get().with("update_home_location").postValue(requireView().findViewById<TextView>(R.id.current_city).text)
    }


    override fun getLayoutRes(): Int {
        return com.klfg.tbao.lyuan.R.layout.fragment_index0
    }

    override fun onResume() {
        super.onResume()
        // The lamp animation follows the fragment lifecycle: resume here, pause in onPause, stop
        // in onDestroyView.
        view?.findViewById<HorseRaceLampView>(R.id.man_shield_group)?.resumeByLifeCycle()
    }

    override fun onDestroyView() {
        // The lamp is stopped before super so that view is still available for the lookup; the
        // safe calls cover a view that is already null.
        view?.findViewById<HorseRaceLampView>(R.id.man_shield_group)?.stopByLifeCycle()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscriber registered in initAll.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<HorseRaceLampView>(R.id.man_shield_group)?.pauseByLifeCycle()
    }

    /**
     * Runs on the main thread, so notifyTipText can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resultMsg(message: BaseEventMessage){
        // Only the "refresh_current_info" message is handled; any other BaseEventMessage is
        // ignored.
        if (message.message == "refresh_current_info"){
            notifyTipText()
        }
    }
}
