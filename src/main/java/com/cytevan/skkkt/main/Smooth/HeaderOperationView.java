/*
 * Builds a list header holding a vertical RecyclerView of operation blocks. getView inflates and
 * binds it, turns off its own scrolling, adds it to the ListView and hides it. dealWiththeView
 * later fills it with an adapter, or keeps it hidden for an empty list. The adapter picks a row
 * layout from each entity's layout mode and module count and sizes rows from
 * MainActivity.screenwidth. It loads module images from the stored modules_domain value joined
 * with each image path and wires taps through onItemClick. getView must run before
 * dealWiththeView, which uses the bound gvOperation.
 */
package com.cytevan.skkkt.main.Smooth;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.MainActivity;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.bean.ADInfo;
import com.cytevan.skkkt.bean.ModulesBean;
import com.cytevan.skkkt.main.model.OperationEntity;
import com.cytevan.skkkt.ui.base.WrapRecyclerView;
import com.cytevan.skkkt.ui.base.adapter.CommonRecyclerAdapter;
import com.cytevan.skkkt.ui.base.adapter.MultiTypeSupport;
import com.cytevan.skkkt.ui.base.adapter.ViewHolder;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.downLoad.utils.LogUtil;
import com.cytevan.skkkt.view.TopBannerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeaderOperationView extends AbsHeaderView<List<OperationEntity>> {

    @BindView(R.id.gv_operation)
    WrapRecyclerView gvOperation;

    Context mContext;
    TopBannerView topBannerView;


    /**
     * Replaced by a new adapter on every dealWiththeView call with a non-empty list.
     */
    private CommonRecyclerAdapter<OperationEntity> operationAdapter;


    public HeaderOperationView(Activity context) {
        super(context);
        mContext=context;
    }

    @Override
    protected void getView(List<OperationEntity> list, ListView listView) {
        View operationView = mInflate.inflate(R.layout.header_operation_layout, listView, false);
        ButterKnife.bind(this,operationView);
        // Vertical scrolling is turned off so the inner list does not scroll by itself inside the
        // outer ListView, which does the scrolling.
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        gvOperation.setLayoutManager(
                manager1);
        ButterKnife.bind(this,operationView);
        listView.addHeaderView(operationView);

        // The list stays hidden until dealWiththeView supplies entries.
        gvOperation.setVisibility(View.GONE);
    }

    public void dealWiththeView(List<OperationEntity> operationEntityList){
        // The list must be non-null, and an empty one leaves the view hidden.
        if (operationEntityList.size()>0){
            operationAdapter = new CommonRecyclerAdapter<OperationEntity>(mContext, operationEntityList, new MultiTypeSupport<OperationEntity>() {
                @Override
                public int getLayoutId(OperationEntity item, int postion) {
                    if (item.getLayoutMode().equals("2")) {
                        if (item.getModules().size() > 1) {
                            return R.layout.item_operation_mode_banner;
                        } else {
                            return R.layout.item_operation_mode_image;
                        }
                    }else if (item.getLayoutMode().equals("1")) {
                        return R.layout.item_operation_title;
                    } else if (item.getLayoutMode().equals("6")) {
                        if (item.getModules().size() == 2) {
                            return R.layout.item_operation_mode_2;
                        } else if (item.getModules().size() == 3) {
                            return R.layout.item_operation_mode_3;
                        } else if (item.getModules().size() == 4) {
                            return R.layout.item_operation_mode_4;
                        }
                        return R.layout.item_operation_black;
                    }
                    return 0;
                }
            }) {
                @Override
                public void convert(ViewHolder holder, final OperationEntity data) {
                    if (data.getLayoutMode().equals("2")){
                        RecyclerView.LayoutParams paramsImage = (RecyclerView.LayoutParams)holder.getView(R.id.operation_view).getLayoutParams();
                        // Row height is 103/375 of the screen width, multiplied first for integer
                        // precision; for example, 1080 gives 1080*103/375 = 296.
                        paramsImage.height = MainActivity.screenwidth*103/375;
                        holder.getView(R.id.operation_view).setLayoutParams(paramsImage);
                        if (data.getModules().size()>1){

                            TopBannerView topBannerView1 = (TopBannerView)holder.getView(R.id.main_banner_view);

                            // Builds one ADInfo per module, in module order, each holding the
                            // domain-prefixed image and the module's target link.
                            List<ADInfo> infoList = new ArrayList<>();
                            for (int i =0;i<data.getModules().size();i++){
                                ADInfo adInfo=new ADInfo();
                                adInfo.setImghref(CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(i).getModuleImg());
                                adInfo.setTargethref(data.getModules().get(i).getTargetLink());
                                infoList.add(adInfo);
                                LogUtil.d("图片地址====================================================="+adInfo.getImghref());
                            }
                            topBannerView1.init(mContext,infoList);

                        }else {
                            // Mode "2" rows need at least one module, because get(0) is read here.
                            holder.setImageByUrl(mContext,R.id.main_image_view,CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(0).getModuleImg());
                            onItemClick(holder,R.id.main_image_view,data.getModules().get(0));
                        }

                    }else if (data.getLayoutMode().equals("1")){
                        ImageView imageView = holder.getView(R.id.title_opertaion);
                        // The title image gets no click handler.
                        Glide.with(mContext).load(CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(0).getModuleImg())
                                .into(imageView);

                    }else if (data.getLayoutMode().equals("6")) {
                        if (data.getModules().size() == 2) {
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.operation_view).getLayoutParams();
                            // For two images the height is 0.23 of the screen width, truncated by
                            // the int cast; for example, 1080 gives 248.
                            params.height = (int) (MainActivity.screenwidth * 0.23);
                            holder.getView(R.id.operation_view).setLayoutParams(params);
                            holder.setImageByUrl(mContext, R.id.opertion_img1, CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(0).getModuleImg());
                            holder.setImageByUrl(mContext, R.id.opertion_img2, CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(1).getModuleImg());
                            onItemClick(holder, R.id.opertion_img1,data.getModules().get(0));
                            onItemClick(holder, R.id.opertion_img2,data.getModules().get(1));

                        } else if (data.getModules().size() == 3) {
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.operation_view).getLayoutParams();
                            // For three images the height is 0.328 of the width; for example, 1080
                            // gives 354.
                            params.height = (int) (MainActivity.screenwidth * 0.328);
                            holder.getView(R.id.operation_view).setLayoutParams(params);
                            holder.setImageByUrl(mContext, R.id.opertion_img1, CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(0).getModuleImg());
                            holder.setImageByUrl(mContext, R.id.opertion_img2, CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(1).getModuleImg());
                            holder.setImageByUrl(mContext, R.id.opertion_img3, CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(2).getModuleImg());
                            onItemClick(holder, R.id.opertion_img1,data.getModules().get(0));
                            onItemClick(holder, R.id.opertion_img2,data.getModules().get(1));
                            onItemClick(holder, R.id.opertion_img3,data.getModules().get(2));

                        } else if (data.getModules().size() == 4) {
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.operation_view).getLayoutParams();
                            // For four images the height is 0.3226 of the width; for example, 1080
                            // gives 348.
                            params.height = (int) (MainActivity.screenwidth * 0.3226);
                            holder.getView(R.id.operation_view).setLayoutParams(params);
                            holder.setImageByUrl(mContext, R.id.opertion_img1, CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(0).getModuleImg());
                            holder.setImageByUrl(mContext, R.id.opertion_img2, CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(1).getModuleImg());
                            holder.setImageByUrl(mContext, R.id.opertion_img3, CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(2).getModuleImg());
                            holder.setImageByUrl(mContext, R.id.opertion_img4, CsipSharedPreferences.getString("modules_domain","")+data.getModules().get(3).getModuleImg());
                            onItemClick(holder, R.id.opertion_img1,data.getModules().get(0));
                            onItemClick(holder, R.id.opertion_img2,data.getModules().get(1));
                            onItemClick(holder, R.id.opertion_img3,data.getModules().get(2));
                            onItemClick(holder, R.id.opertion_img4,data.getModules().get(3));

                        }

                    }
                }
            };

            gvOperation.setAdapter(operationAdapter);
            // Shown only once an adapter has been set.
            gvOperation.setVisibility(View.VISIBLE);
        }else {
            gvOperation.setVisibility(View.GONE);
        }

    }

    /**
     * Sets a tap handler on view rid that replaces any earlier one, so a reused holder acts on the
     * module it now shows. Module code "10" posts a clickSignItemEvent on the default EventBus.
     * Any other code opens the module's target link through ToolUtils.toOpenForWebViewInward. The
     * module code must be non-null.
     */
    private void onItemClick(ViewHolder holder,int rid,ModulesBean bean){
        holder.getView(rid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getModuleCode().equals("10")) {
                    EventBus.getDefault().post(new Event.clickSignItemEvent());
                }else {
                    ToolUtils.toOpenForWebViewInward(mContext,bean.getTargetLink(),null,0);
                }
            }
        });

    }
}
