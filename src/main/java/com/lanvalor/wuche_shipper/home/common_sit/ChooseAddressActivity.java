/*
 * Lets the user pick a place on an AMap map and returns it, with a contact name and phone, to the
 * caller. Each time the camera stops moving, its center is reverse-geocoded, and the best matching
 * POI or the township fills the labels. Typing in the search box requests input tips, and picking
 * a tip moves the camera, which triggers that same reverse geocode. The fields mLatitude,
 * mLongitude, mCityCode and mCity hold the last successful lookup. The confirm button copies them,
 * with the form fields, into the MapInfoBean sent back under RETURN_CODE, and name and phone can
 * also be filled from a contact picked in the system contacts app.
 */
package com.lanvalor.wuche_shipper.home.common_sit;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选择地址
 */
public class ChooseAddressActivity extends WCBaseActivity implements Inputtips.InputtipsListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener,BaseView<String> {
    /**
     * Sent with setResult as the result code, not as a request code, when the user confirms; the
     * caller reads the chosen MapInfoBean from the "bean" extra.
     */
    public static final int RETURN_CODE=130;
    @Override
    protected int getContentViewX() {
        return R.layout.activity_choose_address;
    }

    MapView mMapView;
    RecyclerView mRecyclerView;
    EditText et_name, et_phone, et_search;
    LinearLayout ll_layout_site, ll_layout_affirm, ll_layout;
    TextView tv_site, tv_location_address, tv_name, tv_address;
    ImageView iv_dian;
    /**
     * Set from the district code of each successful reverse geocode and passed as the city
     * argument of every later input-tips query; it stays at its initial value until the first
     * lookup succeeds.
     */
    private String mCityCode = "";
    private TextWatcher mWatcher;
    private InputtipsQuery mInputQuery;
    private Inputtips mInputTips;
    private ChooseAddressAdapter mChooseAddressAdapter;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private TranslateAnimation translateAnimation;
    /**
     * mShowAction1 and mHiddenAction1 slide the confirm bar in from, and out to, one full own
     * height below its place over 300 ms.
     */
    private TranslateAnimation mShowAction, mHiddenAction, mShowAction1, mHiddenAction1;
    /**
     * mName and mAddress carry a picked tip's name and its district plus address into the next
     * successful reverse geocode, which shows them instead of the looked-up POI and then clears
     * them; mCity is province, city and district joined.
     */
    private String mAddress, mName,mCity;
    /**
     * Coordinates of the last point whose reverse geocode succeeded; they are still 0.0 if the
     * user confirms before any lookup has come back.
     */
    private double mLatitude = 0.0, mLongitude = 0.0;
    private String mAdCode;
    private Subscription mSubscribe;
    private MapInfoBean mBean;
    private BasePresenterImpl mPresenter;

    private int mSite;

    @Override
    protected void initView() {

        // 填充来源人姓名和电话
        et_name.setText(UrlContent.USER_NAME != null ? UrlContent.USER_NAME : "");
        et_phone.setText(UrlContent.USER_PHONE != null ? UrlContent.USER_PHONE : "");

        // 进入地址的页面 是发货地址还是收货地址
        String type = getIntent().getStringExtra("type");
        // Any type other than "shou" keeps the marker image set in the layout.
        if ("shou".equals(type))
            iv_dian.setImageResource(R.mipmap.shou);
        mSite = getIntent().getIntExtra("site", 0);
        mPresenter=new BasePresenterImpl(this,this,new BaseModelImpl());

        // 适配数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // 地图相关
        mMapView.onCreate(savedInstanceState);
        if (aMap == null)
            aMap = mMapView.getMap();
        initAnimation();


        //去掉地图上的放大缩小按钮
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        //请求定位权限
        mLocationGranted = wCRequestPower(locationPermissions);
        // mLocationGranted also gates the relocate button. It becomes true later only through
        // onRequestPermissionsResult.
        if (mLocationGranted)
            locationSite();

        //地图的放大与缩小
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(13);
        aMap.moveCamera(cameraUpdate);


        //地图的移动监听事件
        aMap.setOnCameraChangeListener(this);

        //地址与经纬度的相互转换
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        // A passed-in bean whose latitude is 0.0 counts as having no position and is replaced by a
        // new one, so mBean is non-null after this method and onClick can fill it without a check.
        mBean = (MapInfoBean) getIntent().getSerializableExtra("bean");
        if (mBean != null && mBean.getLatitude() != 0.0){
            // With a saved position, the move waits for the location layer: each location update
            // schedules a one-second timer on the main thread that attaches the search watcher and
            // animates to the bean's point, so that move comes after a fix rather than before it.
            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(final Location location) {
                    // The timer is kept in mSubscribe so onDestroy can cancel it, and isFinishing
                    // stops the callback if the activity is already closing.
                    mSubscribe = Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (isFinishing())
                                return;
                            // In this branch the search box listener is attached inside the timer,
                            // so typing does nothing until the first location update has arrived
                            // and the delay has passed; without location permission
                            // onRequestPermissionsResult attaches it at once.
                            search();
                            LatLng sw = new LatLng(mBean.getLatitude(), mBean.getLongitude());
                            CameraUpdate changeLatLng = CameraUpdateFactory.changeLatLng(sw);
                            aMap.animateCamera(changeLatLng);
                        }
                    });

                }
            });
        } else {
            mBean = new MapInfoBean();
            search();
        }

    }

    /**
     * Location permission asked for in initView; the answer is handled in
     * onRequestPermissionsResult under request code 1.
     */
    String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * Called from the contacts button when the permission is missing; when a rationale is due it
     * asks nothing, and the button's own toast sends the user to system settings instead.
     */
    public void requestPower() {
        // 请求联系人权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            // The contacts permission is requested only when not granted and no rationale is due.
            // Request code 2 keeps its answer apart from the location permission's (1).
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 2);
        }
    }

    //页面加载的动画
    private void initAnimation() {
        // Offsets are fractions of the view's own height, where -1 is one full height above its
        // place and 0 is its place, so mShowAction drops the view in from above over 500 ms and
        // mHiddenAction lifts it back out.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        mHiddenAction.setDuration(500);

        // 向上滑动隐藏，向下滑动显示
        mShowAction1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        mShowAction1.setDuration(300);
        mHiddenAction1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        mHiddenAction1.setDuration(300);
    }

    /**
     * Attaches a new watcher to the search box and keeps it in mWatcher, so the tip click handler
     * can detach and reattach that same instance while it sets the box text.
     */
    private void search() {
        //输入框的监听
        mWatcher = new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String newText = editable.toString().trim();
                // Each non-blank change replaces the previous query and Inputtips object with new
                // ones and fires an asynchronous request whose answer arrives in onGetInputtips.
                if (!TextUtils.isEmpty(newText)) {
                    if (mInputQuery != null) {
                        mInputQuery = null;
                    }
                    // 参1 输入的内容  参2 城市的编号  如果传空  则表示全国
                    mInputQuery = new InputtipsQuery(newText, mCityCode);
                    mInputQuery.setCityLimit(false);//不限制在当前城市
                    if (mInputTips != null) {
                        mInputTips = null;
                    }
                    mInputTips = new Inputtips(ChooseAddressActivity.this, mInputQuery);
                    //开启搜索结果功能监听
                    mInputTips.setInputtipsListener(ChooseAddressActivity.this);
                    //异步搜索请求
                    mInputTips.requestInputtipsAsyn();
                } else{

                    // Clearing the box brings back the address panel and hides the tip list.
                    ll_layout_site.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        et_search.addTextChangedListener(mWatcher);
    }

    // 定位
    private void locationSite() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(1);//设置定位蓝点的展现模式

        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置默认定位按钮是否显示，非必需设置。
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);// 是否显示默认的定位按钮
        // Runs only once location permission is granted, from initView or
        // onRequestPermissionsResult; the location layer it starts feeds onMyLocationChange and
        // getMyLocation.
        aMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_clear://  全局的搜索框
                et_search.setText("");
                break;
            case R.id.tv_confirm:// 确认
                // The label and the coordinates come from different sources: tv_name is whatever
                // text is shown now, while coordinates, city code and city name change only when a
                // reverse geocode succeeds.
                mBean.setName(getETString(et_name));
                mBean.setPhone(getETString(et_phone));
                mBean.setSite(tv_name.getText().toString());
                mBean.setLatitude(mLatitude);
                mBean.setLongitude(mLongitude);
                mBean.setCityCode(mCityCode);
                mBean.setCityName(mCity);
                Intent intent=new Intent();
                intent.putExtra("bean",mBean);

                // The bean goes back under the "bean" extra with RETURN_CODE as result code, then
                // the screen closes.
                setResult(RETURN_CODE,intent);
                finish();
                break;
            case R.id.rl_get_info://获取联系人
                // 没有读取联系人的权限时先申请；已拒绝过的，提示到设置页面开启
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS))
                        toastShow("此功能需要开启取读联系人信息权限，请到设置页面设置！");
                    requestPower();
                    return;
                }
                ContentResolver cr = getContentResolver();
                Uri raw = ContactsContract.Contacts.CONTENT_URI;
                String[] fields = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
                // This query only counts rows; the cursor is closed on both paths before the
                // picker can open.
                Cursor query = cr.query(raw, fields, null, null, null);
                if (query != null) {
                    // 查不到联系人时视为没有读取权限
                    if (query.getCount() < 1) {
                        toastShow("此功能需要开启取读联系人信息权限，请到设置页面设置！");
                        query.close();
                        return;
                    }
                    query.close();
                }
                // Opens the phone-number picker; its answer comes back in onActivityResult under
                // request code 0.
                Intent chooser = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
                chooser.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(chooser, 0);
                break;
            case R.id.iv_location:// 重新定位
                if (!mLocationGranted) {
                    toastShow("定位权限已关闭，请在系统设置中开启app定位权限");
                    return;
                }

                // Recentering needs a fix already delivered by the location layer started in
                // locationSite.
                Location myLocation = aMap.getMyLocation();
                // 还没有定位到时无处可回
                if (myLocation == null)
                    return;
                LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                CameraUpdate changeLatLng = CameraUpdateFactory.changeLatLng(latLng);
                aMap.animateCamera(changeLatLng);
                break;
            case R.id.iv_clear_name:
                et_name.setText("");
                break;
            case R.id.iv_clear_phone:
                et_phone.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is forwarded each lifecycle callback of the activity, here and in onResume,
        // onPause and onSaveInstanceState.
        if (mMapView != null)
            mMapView.onDestroy();
        // Cancels the pending one-second timer so its callback cannot touch the map after
        // destruction.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed())
            mSubscribe.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
    }

    // 地图的监听事件
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // 地图移动过程执行
        // 先隐藏
        if (mRecyclerView.getVisibility() == View.VISIBLE)
            mRecyclerView.setVisibility(View.GONE);


        // The confirm bar slides down out of view while the map moves and slides back in from
        // onCameraChangeFinish.
        if (ll_layout_affirm.getVisibility() == View.VISIBLE) {
            ll_layout_affirm.startAnimation(mHiddenAction1);
            ll_layout_affirm.setVisibility(View.GONE);
        }

        if (ll_layout_site.getVisibility() == View.VISIBLE) {
            ll_layout_site.setVisibility(View.GONE);
            //关闭键盘
            boolean showing = isSoftShowing();
            if (showing) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // The label keeps this text until a reverse geocode succeeds.
        tv_site.setText("搜索中...");

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //地图移动结束执行
        // 逆编码搜索消息
        LatLng target = cameraPosition.target;
        LatLonPoint latLonPoint = new LatLonPoint(target.latitude, target.longitude);
        // The camera's final center is reverse-geocoded within 200 m; extensions "all" asks for
        // nearby POIs, which onRegeocodeSearched prefers over the township name.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        query.setExtensions("all");//这里指定以扩展模式回调
        geocoderSearch.getFromLocationAsyn(query);
        // 底部的小黑条 展示，
        ll_layout_affirm.startAnimation(mShowAction1);
        // The bar and the site panel come back at once, before the lookup answers.
        ll_layout_affirm.setVisibility(View.VISIBLE);

        ll_layout_site.setVisibility(View.VISIBLE);

    }

    /**
     * The bounce on ll_layout plays before the result code is checked, so it also runs when the
     * lookup fails.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        //根据经纬度获得位置信息
        animation();
        // 搜索失败（如没有网络）时没有结果，标题停在"搜索中..."，再移动地图即重新搜索
        if (rCode != 1000)
            return;
        final RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        List<PoiItem> pois = regeocodeAddress.getPois();
        String town = "";
        // Picks the POI whose title equals the search box text, the last one if several match,
        // else the first POI. With POIs A, B, A and the box reading A, index ends at 2; with an
        // empty box it stays 0.
        if (!pois.isEmpty()) {
            String name = et_search.getText().toString().trim();
            int index = 0;
            for (int poiIndex = 0; poiIndex < pois.size(); poiIndex++) {
                if (pois.get(poiIndex).getTitle().equals(name)) {
                    index = poiIndex;
                }
            }
            town = pois.get(index).getTitle();
            tv_site.setText(town);
            // Both label pairs show the district followed by the chosen POI's snippet.
            tv_location_address.setText(regeocodeAddress.getDistrict() + pois.get(index).getSnippet());
            tv_name.setText(town);
            tv_address.setText(regeocodeAddress.getDistrict() + pois.get(index).getSnippet());
        } else {
            // With no POIs, the township and the formatted address are shown instead.
            town = regeocodeAddress.getTownship();
            tv_site.setText(town);
            tv_location_address.setText(regeocodeAddress.getFormatAddress());
            tv_name.setText(town);
            tv_address.setText(regeocodeAddress.getFormatAddress());
        }

        // Coordinates come from the query point, which is the camera center, not from the POI that
        // is shown.
        LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
        mLatitude = latLonPoint.getLatitude();
        mLongitude = latLonPoint.getLongitude();
        // A tip picked in the list set mName and mAddress before moving the camera, so the first
        // successful lookup afterwards shows the tip's text; clearing them lets later moves show
        // looked-up names again.
        if (!TextUtils.isEmpty(mName)) {
            tv_site.setText(mName);
            tv_location_address.setText(mAddress);
            tv_name.setText(mName);
            tv_address.setText(mAddress);
            mName = "";
            mAddress = "";
        }
        // Later tip queries use this district code as their city argument.
        mCityCode = regeocodeAddress.getAdCode();
        mCity=regeocodeAddress.getProvince()+regeocodeAddress.getCity()+regeocodeAddress.getDistrict();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // 地址搜索

    }

    /**
     * The first call attaches the animation with setAnimation and later calls restart the same
     * instance. It lifts the view by a tenth of its height over 200 ms, accelerating, and REVERSE
     * with one repeat brings it back, so each call is one up-and-down bounce.
     */
    public void animation() {
        if (translateAnimation == null) {
            //位移的动画 参1向现在坐落方式  2 x轴开始的位置  3. x轴结束的位置   之后的是y轴
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.1f);

            translateAnimation.setDuration(200);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            //设置动画往返及重复的次数
            translateAnimation.setRepeatMode(Animation.REVERSE);
            translateAnimation.setRepeatCount(1);
            ll_layout.setAnimation(translateAnimation);
        } else
            ll_layout.startAnimation(translateAnimation);
    }

    /**
     * 提示下拉列表
     */
    @Override
    public void onGetInputtips(final List<Tip> list, int rCode) {
        // Only a successful answer changes the list; it is made visible only if hidden and the box
        // still has text, so an answer arriving after the box was cleared leaves it hidden.
        if (rCode == 1000) {
            if (mRecyclerView.getVisibility() == View.GONE && !TextUtils.isEmpty(et_search.getText().toString().trim())) {
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_layout_site.setVisibility(View.GONE);
            }

            // The adapter and its click handler are created once; later answers only replace its
            // data.
            if (mChooseAddressAdapter == null) {
                mChooseAddressAdapter = new ChooseAddressAdapter(list);
                mRecyclerView.setAdapter(mChooseAddressAdapter);
                mChooseAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A tip without a point cannot center the map, so it is rejected with a
                        // toast and nothing else changes.
                        List<Tip> tips = adapter.getData();
                        LatLonPoint point = tips.get(position).getPoint();
                        if (point == null) {
                            toastShow("区域过大，无法精确定位，请填写或选择详细地址");
                            return;
                        }
                        mRecyclerView.setVisibility(View.GONE);
                        // 移除监听，避免设置文字时再次触发搜索

                        et_search.removeTextChangedListener(mWatcher);
                        // Name and address are stored before the camera moves because the reverse
                        // geocode that follows the move reads them.
                        mAddress = tips.get(position).getDistrict() + tips.get(position).getAddress();
                        mName = tips.get(position).getName();
                        et_search.setText(mName);
                        LatLng sw = new LatLng(point.getLatitude(), point.getLongitude());
                        CameraUpdate changeLatLng = CameraUpdateFactory.changeLatLng(sw);
                        // The camera animation fires onCameraChange and onCameraChangeFinish,
                        // which start the reverse geocode for the tip's point.
                        aMap.animateCamera(changeLatLng);
                        // 加上监听
                        et_search.addTextChangedListener(mWatcher);

                        //切换键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                });
            } else
                mChooseAddressAdapter.setNewData(list);
        }

    }

    /**
     * Only request code 0, the contact picker, is handled; a null data intent means no contact was
     * returned.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data == null)
                    return;
                Uri contactData = data.getData();
                String[] strings = getPhoneContacts(contactData);
                et_name.setText(strings[0]);
                // Spaces and hyphens are stripped from the number, so "123 45-67" becomes
                // "1234567".
                strings[1] = strings[1].replace(" ", "");
                strings[1] = strings[1].replace("-", "");
                et_phone.setText(strings[1]);
                break;
            default:
                break;
        }
    }

    /**
     * Reads display name and number from the first row of the picked URI into a two-element array,
     * name first; returns null when the query gives no cursor.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getApplicationContext().getContentResolver();
        //取得所选联系人的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            int phoneColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            contact[1] = cursor.getString(phoneColumn);
            cursor.close();
            return contact;
        }
        return null;
    }

    /**
     * Treats the keyboard as open when the visible frame's bottom lies above two thirds of the
     * decor height. For a 1800-pixel decor the limit is 1200, so a visible bottom of 1000 counts
     * as open and 1800 does not.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }



    @Override
    public void refresh(String result) {

    }

    @Override
    public void loadMore(String result) {

    }

    private boolean mLocationGranted;


    /**
     * Hides the loading dialog; the other BaseView callbacks here do nothing.
     */
    @Override
    public void success(String result) {
        hideDialog();
    }

    @Override
    public void failed(String msg) {

    }

    @Override
    public void others(String result, int tag) {

    }

    /**
     * A grant starts the location layer, which feeds the timer set up in initView. On denial no
     * location update can arrive, so a passed-in position is applied here directly; without one,
     * initView already attached the watcher.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request (code 1) is handled here; its only permission is the first
        // result.
        if (requestCode != 1)
            return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mLocationGranted = true;
            locationSite();

        } else if (mBean.getLatitude() != 0.0) {
            // 不能定位时不等定位结果，直接开启搜索并移到传入的位置
            search();
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(mBean.getLatitude(), mBean.getLongitude())));
        }


    }

}
