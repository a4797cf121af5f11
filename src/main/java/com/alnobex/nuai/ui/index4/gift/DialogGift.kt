/*
 * A bottom-anchored dialog where the user picks a gift and a quantity, then sends it through
 * GiftViewModel. initAll reads the arguments and builds the fixed quantity presets. processLogic
 * observes the wallet and the gift list, splits the gifts into pages of eight for the ViewPager,
 * and only then fires both requests. Tapping a gift on any page updates the checked flags on the
 * shared beans, and refresh then syncs every page adapter and records gift_id and gift_price. On
 * success, code 1 sends a chat text message, while code 2 hands the joined gift details to
 * mOnRequestSucceedListener and closes the dialog.
 */
package com.alnobex.nuai.ui.index4.gift

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alnobex.mylibrary.base.BaseDialogFragment
import com.alnobex.mylibrary.utils.MathDoubleUtil
import com.alnobex.mylibrary.utils.MyUtils
import com.alnobex.nuai.ui.index4.gift.gift_right.GiftRightBean
import com.alnobex.nuai.ui.index4.gift.gift_right.PopGiftRight
import com.alnobex.nuai.ui.index4.mymoney.MyMoneyActivity
import com.alnobex.nuai.utils.ToastCustomUtil
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.klfg.tbao.lyuan.R
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.dialog_gift.*
import org.jetbrains.anko.support.v4.startActivity

class DialogGift : BaseDialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent))) //设置窗口背景为全透明
        dialog!!.window?.setGravity(Gravity.BOTTOM) //显示在底部
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) //重新计算窗口的宽和高
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom) //动画代码
    }

    /**
     * Returns the stored mContext as a non-null Context, which ContextCompat.getColor in onStart
     * relies on.
     */
    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_gift
    }

    /**
     * Read from the "type" argument, defaulting to 1, and passed unchanged to viewModel.request.
     */
    var type = 1
    var user_id = "" //对方im id
    var dt_id = ""
    val viewModel by viewModels<GiftViewModel>()
    var gift_id = ""
    var gift_price = 0
    /**
     * Kept as text because it is shown in tv_count_gift_to, but it must parse as an Int, since the
     * success handler multiplies gift_price by number.toInt().
     */
    var number = "1"//礼物数量
    override fun initAll() {
        type = arguments?.getInt("type") ?: 1
        user_id = arguments?.getString("user_im_id") ?: ""
        dt_id = arguments?.getString("dt_id") ?: ""
        // Clearing first keeps the preset list at four entries if initAll runs again.
        beenRight.clear()
        // name is the count that becomes number and content is the label beside it; the presets
        // are 52, 10, 5 and 1.
        var giftRightBean =
            GiftRightBean()
        giftRightBean.name = "52"
        giftRightBean.content = "喜欢你"
        beenRight.add(giftRightBean)
        val giftRightBean2 =
            GiftRightBean()
        giftRightBean2.name = "10"
        giftRightBean2.content = "十全十美"
        beenRight.add(giftRightBean2)
        val giftRightBean3 =
            GiftRightBean()
        giftRightBean3.name = "5"
        giftRightBean3.content = "五彩斑斓"
        beenRight.add(giftRightBean3)
        val giftRightBean4 =
            GiftRightBean()
        giftRightBean4.name = "1"
        giftRightBean4.content = "一见钟情"
        beenRight.add(giftRightBean4)
    }

    var beanResultRight: GiftRightBean? = null
    /**
     * Built once on the first tap, so the initial count text passed in is whatever
     * tv_count_gift_to showed at that moment.
     */
    var popGiftRight: PopGiftRight? = null
    override fun setListener() {

        ll_number.setOnClickListener {
            if (popGiftRight == null) {
                popGiftRight =
                    PopGiftRight(
                        mContext,
                        beenRight,
                        tv_count_gift_to.text.toString()
                    ) {
                        // A chosen preset updates both the label and number; a null name falls
                        // back to "1".
                        beanResultRight = it
                        tv_count_gift_to.text = beanResultRight?.getName()
                        number = beanResultRight?.getName() ?: "1"
                    }
            }
            // Anchored to ll_position at the bottom-right, 25 px in from the edge and 58 dp up.
            popGiftRight?.showAtLocation(
                ll_position,
                Gravity.BOTTOM or Gravity.RIGHT,
                25,
                SizeUtils.dp2px(58f)
            )
        }

        tv_charge.setOnClickListener {
            startActivity<MyMoneyActivity>()
        }
        //发送按钮
        btn_submit.setOnClickListener {
            // gift_id is written only by refresh, so sending stays blocked until a gift has been
            // tapped.
            if (gift_id.isEmpty()) {
                ToastCustomUtil.showBlack("请选择您要赠送的礼物")
                return@setOnClickListener
            }
            viewModel.request(type, user_id, dt_id, gift_id, number)
        }
    }

    var beenRight: MutableList<GiftRightBean> =
        ArrayList()
    /**
     * Maps page index to that page's slice of gifts.
     */
    var map: MutableMap<Int, List<GiftBean>> = HashMap()
    var adapters: MutableList<GiftAdapter> = ArrayList()
    var views: MutableList<View> = ArrayList()
    var allGiftBeans: MutableList<GiftBean> = ArrayList()
    override fun processLogic() {
        viewModel.myWallet_2.observe(this) {
            // A null gold balance is shown as 0.
            tv_gold.text = "${it.gold ?: 0}"
        }
        viewModel.items_2.observe(this) {
            // A null or empty list leaves the pages already built untouched.
            if (it == null || it.size <= 0) {
                return@observe
            }
            // The LiveData list object itself is kept here, so setChecked on these beans is also
            // seen through items_2.value and through each page's sublist.
            allGiftBeans = it as MutableList<GiftBean>
            views.clear()
            try {
                var i = 0
                var currPage = 0
                while (i < it.size) {
                    // Pages hold eight gifts each; with 19 gifts the slices are 0–8, 8–16 and
                    // 16–19, giving pages 0, 1 and 2 with a last page of three.
                    var subList = if (i + 8 > it.size) {
                        it.subList(i, it.size)
                    } else {
                        it.subList(i, i + 8)

                    }
                    map[currPage] = subList
                    currPage += 1
                    views.add(initGridView(subList))
                    i += 8
                }
                val gvpagerAdapter = GiftPagerAdapter(views)
                vp.adapter = gvpagerAdapter
                circleIndicator.setViewPager(vp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //礼物赠送成功: 1 发送礼物消息, 2 回传礼物信息
        viewModel.setRequestSucceedListener { code, gift_id_ket ->

            if (code == 1 || code == 2) {
                // The gift is looked up by the id the callback returns, while the price comes from
                // the gift_price field set by the last selection.
                val filter = viewModel.items_2.value?.filter {
                    it.getId() == gift_id_ket
                }
                if ((filter?.size ?: 0) > 0) {
                    val gift_name_with_number = filter?.get(0)?.getName() + "x" + number
                    val image_url = filter?.get(0)?.getImage() ?: ""
                    val special = filter?.get(0)?.getSpecial() ?: ""
                    // With gift_price 20 and number "10", the amount is 200; with the defaults
                    // plat_scale_after 1.0 and money_to_gold 10.0 this becomes 200 × 1.0 ÷ 10 = 20
                    // before formatDouble.
                    val amountMoney = gift_price * number.toInt()
                    val amountMoney_str =
                        MathDoubleUtil.formatDouble(
                            MathDoubleUtil.div(
                                MathDoubleUtil.mul(
                                    amountMoney.toDouble(),
                                    MMKV.defaultMMKV().decodeDouble("plat_scale_after", 1.0)
                                ),
                                MMKV.defaultMMKV().decodeDouble("money_to_gold", 10.0)
                            )
                        )
                    if (code == 1) {
                        sendGiftMessage(
                            user_id,
                            gift_name_with_number,
                            image_url,
                            special,
                            amountMoney_str
                        )
                    } else {
                        // The order is name with count, image, special, then amount, and the
                        // receiver reads the joined string in that order.
                        val gift_name_image_url_special_number = ArrayList<String>()
                        gift_name_image_url_special_number.add(gift_name_with_number)
                        gift_name_image_url_special_number.add(image_url)
                        gift_name_image_url_special_number.add(special)
                        gift_name_image_url_special_number.add(amountMoney_str)
                        mOnRequestSucceedListener?.result(
                            2,
                            MyUtils.listToString(gift_name_image_url_special_number)
                        )
                        dialog?.dismiss()
                    }
                } else {
                    // When the id is not in the current list, the dialog still reports the gift as
                    // sent and closes.
                    ToastCustomUtil.showBlack("已赠送")
                    dialog?.dismiss()
                }
            }
        }
        // Both requests are made after the observers and listener are registered, so their results
        // reach the handlers above.
        viewModel.requestMyWallet()

        viewModel.requestList()
    }

    fun sendGiftMessage(
        user_id: String,
        message: String,
        imageUrl: String,
        special: String,
        price: String
    ) {
        // The message body is the gift name with its count, addressed to the IM id, with image,
        // special effect and price added as attributes; the dialog stays open on this path.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(message, user_id).apply {
            setAttribute("imageUrl", imageUrl)
            setAttribute("special", special)
            setAttribute("price", price)
        })
    }

    override fun onResume() {
        super.onResume()
    }

    fun initGridView(subList: List<GiftBean>): View {
        // Each page is its own inflated grid, and four columns turn a full page of eight into two
        // rows.
        val gridView = layoutInflater.inflate(R.layout.layout_gift_grid, null)
        val rv = gridView.findViewById<View>(R.id.gv) as RecyclerView
        val data = subList as MutableList<GiftBean>
        val adapter = GiftAdapter(data)
        rv.layoutManager = GridLayoutManager(mContext, 4)
        rv.adapter = adapter
        // The click handler sets the checked flag on every bean in allGiftBeans, true only where
        // the id matches the tapped gift, so at most one stays checked across all pages.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)

            val clicked = item as GiftBean
            for (bean in allGiftBeans) {
                bean.setChecked(bean.getId() == clicked.getId())
            }
            refresh()//刷新数据
        }
        adapters.add(adapter)
        return gridView
    }

    /**
     * Takes the first checked bean and walks every page adapter, setting flags by id, storing its
     * id and value when found, and redrawing each adapter.
     */
    fun refresh() {
        val filter = allGiftBeans.filter { it.getChecked() }
        val giftBean = filter[0]
        for (adapter in adapters) {
            for (bean in adapter.data) {
                bean?.setChecked(giftBean.getId() == bean.getId())
                if (giftBean.getId() == bean.getId()) {
                    gift_id = giftBean.getId() ?: ""
                    gift_price = giftBean.getValue()
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
