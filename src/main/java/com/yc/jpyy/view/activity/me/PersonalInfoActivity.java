/*
 * Shows the signed-in user's profile from values kept in CommonSharedPrefer, lets the user change
 * the phone and address, and uploads a new avatar. A save goes from the button click through input
 * checks and a confirm dialog to UpdatePersonalInformationHttp, and the reply in doRequestSuccess
 * writes the new phone back to the USERNAME key. An avatar path returned in onActivityResult is
 * moved into a CROP folder in the app cache, decoded into the photo field and posted with xUtils
 * HttpUtils. The upload callback shows that bitmap only when the reply is not "0" or "2", and
 * onDestroy deletes the folders and frees the bitmap.
 */
package com.yc.jpyy.view.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.yc.animation.lib.ClickAnimationUtils;
import com.yc.common.utils.EmptyUtil;
import com.yc.common.utils.FileUtils;
import com.yc.common.utils.RegexUtils;
import com.yc.common.view.CustomerDialog;
import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.config.CommonConfig;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.MessageReceiver;
import com.yc.jpyy.common.util.ToastView;
import com.yc.jpyy.common.util.Utilltool;
import com.yc.jpyy.common.util.xUtilsImageLoader;
import com.yc.jpyy.control.GetPersonalInformationControl;
import com.yc.jpyy.control.UpdatePersonalInformationControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetPersonalInformationBean;
import com.yc.jpyy.view.base.BaseActivity;
import com.yc.jpyy.view.widget.Text_Text;

import java.io.File;

/**
 * 个人信息
 */

public class PersonalInfoActivity extends BaseActivity {
    private GetPersonalInformationControl mGetPersonalInformationControl;
    private GetPersonalInformationBean.Info datas;
    private UpdatePersonalInformationControl mUpdatePersonalInformationControl;

    private Text_Text tv_idNumber;
    private Text_Text tv_drivingSchool;
    private Text_Text tv_licenseType;
    private EditText et_setAddress;
    private EditText et_setCall;
    private Button bt_infoModification;
    private TextView tv_userName;
    private TextView tv_userTel;
    private Text_Text tv_time;
    private ImageView image_icon;
    /**
     * Trimmed phone and address captured at click time; they are fields because the dialog
     * callback, UpdatePersonalInformationHttp and doRequestSuccess read them later.
     */
    private String call;
    private String address;
    xUtilsImageLoader mImageLoader;
    /**
     * Bitmap decoded from the moved avatar file; it is put on screen only after a successful
     * upload and recycled in onDestroy.
     */
    private Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personalinfo);
        BaiduApplication.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopModleText("个人信息");


        mImageLoader = new xUtilsImageLoader(this);
        tv_idNumber = (Text_Text) findViewById(R.id.tv_idnumber);
        tv_drivingSchool = (Text_Text) findViewById(R.id.tv_driving_school);
        tv_licenseType = (Text_Text) findViewById(R.id.tv_license_type);
        et_setCall = (EditText) findViewById(R.id.et_setcall);
        et_setAddress = (EditText) findViewById(R.id.et_setaddress);
        bt_infoModification = (Button) findViewById(R.id.bt_info_modification);
        tv_userName = (TextView) findViewById(R.id.tv_userName);
        tv_userTel = (TextView) findViewById(R.id.tv_tel);
        tv_time = (Text_Text) findViewById(R.id.tv_time);
        image_icon = (ImageView) findViewById(R.id.image_icon);


        // An empty REALNAME hides the name view rather than showing a blank line.
        if (CommonSharedPrefer.get(PersonalInfoActivity.this, "REALNAME").equals("")) {
            tv_userName.setVisibility(View.GONE);
        } else {
            tv_userName.setText(CommonSharedPrefer.get(PersonalInfoActivity.this, "REALNAME"));
        }
        // The stored USERNAME value fills both the header and the editable phone field, so after a
        // save both show the same number.
        tv_userTel.setText(CommonSharedPrefer.get(PersonalInfoActivity.this, "USERNAME"));
        tv_idNumber.setTextContent(CommonSharedPrefer.get(PersonalInfoActivity.this, "IDCARDNO"));
        tv_drivingSchool.setTextContent(CommonSharedPrefer.get(PersonalInfoActivity.this, "BNAME"));
        tv_licenseType.setTextContent(CommonSharedPrefer.get(PersonalInfoActivity.this, "DRIVETYPENAME"));
        tv_time.setTextContent("");
        et_setCall.setText(CommonSharedPrefer.get(PersonalInfoActivity.this, "USERNAME"));
        et_setAddress.setText(CommonSharedPrefer.get(PersonalInfoActivity.this, "ADDRESS"));

        // ICON holds the avatar address, which xUtilsImageLoader loads into image_icon.
        String url = CommonSharedPrefer.get(PersonalInfoActivity.this, "ICON");
        mImageLoader.display(image_icon, url);

    }

    @Override
    protected void initAction() {
        // The save button and the avatar both get a 200 ms scale animation and send their clicks
        // to onClick.
        ClickAnimationUtils.ClickScaleAnim(bt_infoModification, 200);
        bt_infoModification.setOnClickListener(this);
        image_icon.setOnClickListener(this);
        ClickAnimationUtils.ClickScaleAnim(image_icon, 200);

    }

    @Override
    protected void initData() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_info_modification:
                // Both values are read before the checks, so the fields hold trimmed text even
                // when a check fails and the method returns early.
                call = et_setCall.getText().toString().trim();
                address = et_setAddress.getText().toString().trim();
                if (!EmptyUtil.NoEmptyEditText(et_setCall)) {
                    ToastView.showMessage(PersonalInfoActivity.this, "请输入电话号码");
                    return;
                }

                if (!EmptyUtil.NoEmptyEditText(et_setAddress)) {
                    ToastView.showMessage(PersonalInfoActivity.this, "请输入地址");
                    return;
                }
                if (!RegexUtils.checkMobile(call)
                        || !RegexUtils.checkPhone(call)
                        || !RegexUtils.checkDigit(call)) {
                    ToastView.showMessage(PersonalInfoActivity.this, "电话格式错误");
                    return;
                }
                // For example, phone 12345678901 and address A give a dialog body of
                // 电话：12345678901, a CRLF line break, then 地址：A.
                String msg = "电话：" + call + "\r\n地址：" + address;
                showDialog("请核对信息", msg, "取消修改", "确定修改", new CustomerDialog.OnClickListener() {
                    @Override
                    public void onButtonClick(CustomerDialog mCustomerDialog, CharSequence buttonOk) {
                        // The request is sent only when the clicked button label equals 确定修改; the
                        // 取消修改 label leads to no action here.
                        if ("确定修改".equals(buttonOk)) {
                            UpdatePersonalInformationHttp();
                        }
                    }
                }, true);

                break;

            default:
                break;
        }
    }

    public void showForNet(String message) {
        showProgressForNet(PersonalInfoActivity.this, message, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mGetPersonalInformationControl.onDestroy();
            }
        });
    }

    /**
     * Builds a new control for each save, filled with the stored ID and the trimmed address and
     * phone from onClick; the result comes back through doRequestSuccess.
     */
    public void UpdatePersonalInformationHttp() {
        mUpdatePersonalInformationControl = new UpdatePersonalInformationControl(PersonalInfoActivity.this);
        mUpdatePersonalInformationControl.id = CommonSharedPrefer.get(PersonalInfoActivity.this, "ID");
        mUpdatePersonalInformationControl.familyAddress = address;
        mUpdatePersonalInformationControl.mobilePhone = call;
        mUpdatePersonalInformationControl.doRequest();
    }

    @Override
    public void doRequestSuccess(String info, BaseBean mBaseBean) {
        // The progress dialog is dismissed for any success reply, but state changes only when the
        // reply comes from the update control, whose info text becomes the toast.
        cancleProgress();
        if (mBaseBean != null) {
            if (mBaseBean.mControlCode == BaseBean.ControlCode.UpdatePersonalInformationControl) {
                Toast.makeText(PersonalInfoActivity.this, info, Toast.LENGTH_SHORT).show();
                // The new phone replaces the header text and the USERNAME preference, so initView
                // shows it on the next visit.
                tv_userTel.setText(call);
                CommonSharedPrefer.put(PersonalInfoActivity.this, "USERNAME", call);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: release the control if one exists, delete the cache and Pictures
        // folders, recycle the avatar bitmap, then call the base class.
        if (mGetPersonalInformationControl != null) {
            mGetPersonalInformationControl.onDestroy();
        }
        deleteFile();
        if (photo != null) {
            photo.recycle();
        }
        super.onDestroy();
    }

    /**
     * Request code that onActivityResult matches for a result carrying an image path in its bitmap
     * extra.
     */
    private static final int REQUESTCODE = 13345;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE:
                if (data != null
                        && resultCode == RESULT_OK
                ) {
                    // The bitmap extra carries a file path, not image data; an empty path skips
                    // the whole branch.
                    String filePath = data.getStringExtra("bitmap");
                    if (EmptyUtil.NoEmptyString(filePath)) {
                        File oldFile = new File(filePath);
                        // The name is the user ID, an underscore, the current time in milliseconds
                        // and .jpg; for example, ID 42 at 1700000000000 gives
                        // 42_1700000000000.jpg, so each pick gets its own file name.
                        String fileName = CommonSharedPrefer.get(PersonalInfoActivity.this, "ID") + "_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        File fileFolder = new File(Utilltool.getAPPCacheDir(this).getAbsolutePath() + "/" + "CROP");
                        // The parent cache directory is created first because mkdir makes only the
                        // last segment of the path.
                        if (!fileFolder.getParentFile().exists()) {
                            fileFolder.getParentFile().mkdirs();
                        }
                        if (!fileFolder.exists()) {
                            fileFolder.mkdir();
                        }
                        File newFile = new File(fileFolder, fileName);
                        // Moving the file into CROP lets deleteFile remove it when the activity is
                        // destroyed.
                        oldFile.renameTo(newFile);
                        // Decoded now but put into image_icon only when the upload callback
                        // reports success.
                        photo = BitmapFactory.decodeFile(newFile.getAbsolutePath());
                        if (newFile != null) {
                            showProgress(PersonalInfoActivity.this,"正在上传头像");
                            upLoadImg(newFile);
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    private void upLoadImg(final File imageFile) {
        RequestParams params = new RequestParams();
        // The image is sent as a multipart body part named sss.
        params.addBodyParameter("sss", imageFile);
        String uploadHost = CommonConfig.server("http://203.0.113.10:8080") + "/jpyyService/uploadImgServlet";
        uploadMethod(params, uploadHost);
    }

    public void uploadMethod(RequestParams params, String uploadHost) {
        HttpUtils http = new HttpUtils();


        // The xUtils cache expiry is set to 10 seconds (1000 * 10 ms).
        http.configCurrentHttpCacheExpiry(1000 * 10);
        http.send(HttpRequest.HttpMethod.POST, uploadHost, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                Log.e("ZCY", "开始上传");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                Log.e("ZCY", "上传中");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                cancleProgress();
                // The reply body decides the outcome: 0 is a failure, 2 means the driving school
                // lacks this feature, and any other text counts as success.
                if ("0".equals(responseInfo.result)) {
                    cancleProgress();
                    ToastView.showMessage(PersonalInfoActivity.this, "头像上传失败");
                    Log.e("ZCY", responseInfo.result);
                } else if ("2".equals(responseInfo.result)) {
                    cancleProgress();
                    ToastView.showMessage(PersonalInfoActivity.this, "驾校尚未开通此功能");
                } else {
                    image_icon.setImageBitmap(photo);
                    Log.e("ZCY", responseInfo.result);
                    // Sends the ACTION_CHANGEIMG broadcast through MessageReceiver with no extras,
                    // so receivers of that action learn the avatar changed.
                    MessageReceiver.sendBroadcast(PersonalInfoActivity.this, "com.yc.jpyy.ACTION_CHANGEIMG", null);
                    ToastView.showMessage(PersonalInfoActivity.this, "头像上传成功");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                cancleProgress();
                ToastView.showMessage(PersonalInfoActivity.this, "头像上传失败");
                Log.e("ZCY", msg);
            }
        });
    }

    /**
     * Uses FileUtils.delFolder to remove two folders: the CROP folder in the app cache and the
     * folder named after the package under public Pictures.
     */
    private void deleteFile() {
        FileUtils.delFolder(Utilltool.getAPPCacheDir(this).getAbsolutePath() + "/" + "CROP");
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getPackageName());
        FileUtils.delFolder(mediaStorageDir.getAbsolutePath());
    }
}
