/*
 * Supplies a pager with one card page per CardItem in its own list. Callers fill the list with
 * addCardItem or empty it with clearCarItem, then call notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, every existing page is then destroyed and rebuilt.
 * instantiateItem inflates a card, fills three text views and loads the picture through Glide.
 */
package com.sysaza.zqsignlibrary.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sysaza.zqsignlibrary.R;
import com.sysaza.zqsignlibrary.entity.CardItem;
import com.sysaza.zqsignlibrary.util.Base64Utils;
import com.sysaza.zqsignlibrary.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 签名验证卡片，每个签名一页
 */
public class CardPagerAdapter extends PagerAdapter {

    /**
     * Backing list; the positions the pager passes to instantiateItem index straight into it.
     */
    private List<CardItem> mData = new ArrayList<>();

    public void addCardItem(CardItem item) {
        mData.add(item);
    }

    public void clearCarItem() {
        mData.clear();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    /**
     * 数据整体替换后所有页面都重建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_card_sysaza, container, false);
        CardItem item = mData.get(position);
        ((TextView) view.findViewById(R.id.id_sysaza_tv_card_hint)).setText(item.getHint());
        ((TextView) view.findViewById(R.id.id_sysaza_tv_card_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.id_sysaza_tv_card_content)).setText(item.getContent());
        ImageView pic = (ImageView) view.findViewById(R.id.id_sysaza_iv_card_pic);
        String url = item.getPic();
        // A null or blank picture hides the image view entirely.
        if (ValidateUtil.isEmpty(url)) {
            pic.setVisibility(View.GONE);
        } else {
            // 签名图片可能是网址，也可能是 Base64
            Glide.with(container.getContext())
                    .load(url.startsWith("http") ? url : Base64Utils.decode(url))
                    .into(pic);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same View instance that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
