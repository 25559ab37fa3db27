/*
 * Lets the user sign by tapping the signature image, which opens the library's HandWritingActivity
 * for a result. The returned signature bytes are decoded into a Bitmap and shown in that same
 * image.
 */
package cn.prirotec.hotel.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;

import com.sysaza.zqsignlibrary.ui.HandWritingActivity;

public class MineSignContractActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks to recognise the handwriting result.
     */
    private int REQUEST_HAND_WRITE = 100;
    private int REQUEST_SIGN_LIBRARY = 101;

    private ImageView name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_sign_contract);

        name = (ImageView) findViewById(R.id.iv_sign_name);

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineSignContractActivity.this, HandWritingActivity.class);
                startActivityForResult(intent, REQUEST_HAND_WRITE);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HAND_WRITE){
            // A cancelled result or null data leaves the current image unchanged. On success, the
            // signatureBitmap extra must be present and hold encoded image bytes that
            // BitmapFactory can decode.
            if (resultCode == Activity.RESULT_OK && data != null){
                byte[] signatureBitmaps = data.getByteArrayExtra("signatureBitmap");
                Bitmap bitmap = BitmapFactory.decodeByteArray(signatureBitmaps, 0, signatureBitmaps.length);
                name.setImageBitmap(bitmap);
            }
        }else if(requestCode == REQUEST_SIGN_LIBRARY){
            switch (resultCode){
                default:
                    break;
            }
        }
    }
}
