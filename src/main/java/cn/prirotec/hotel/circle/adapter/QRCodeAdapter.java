/*
 * Adds no behaviour to CircleDetailAdapter; it only passes the context and URL list to the parent
 * constructor.
 */
package cn.prirotec.hotel.circle.adapter;

import android.content.Context;

import java.util.List;

/**
 * 收款码图片宫格（同动态详情的图片）
 */
public class QRCodeAdapter extends CircleDetailAdapter {

    public QRCodeAdapter(Context context, List<String> urls) {
        super(context, urls);
    }
}
