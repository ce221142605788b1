/*
 * Backs the local-life merchant application form. It submits the MerchantRequest and the basic
 * info. It also opens pickers for images, videos, opening times and regions, turns each pick into
 * a local file path or a formatted value, and hands it back through view callbacks. Each callback
 * is tagged with the caller's index or with the start/end flag. Image and video uploads are
 * separate calls that the view makes with the resulting files. They only register their
 * Disposable, without the base subscribe handling that the two submit calls use.
 */
package com.hk.talrelin.mvp.p;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.UriUtils;
import com.hk.talrelin.R;
import com.hk.talrelin.bean.LocalLifeMedia;
import com.hk.talrelin.bean.MerchantRequest;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IJoinLocalLifeActivityView;
import com.hk.talrelin.util.GlideEngine;
import com.hk.talrelin.widget.NewAreaPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

public class JoinLocalLifeActivityPresenter extends BasePresenter<IJoinLocalLifeActivityView, ModelLoader> {

    public JoinLocalLifeActivityPresenter(IJoinLocalLifeActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }


    public void joinLocalLife(MerchantRequest merchantRequest) {
        m.joinLocalLife(merchantRequest).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object jsonObject) {
                v.joinLocalLifeSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }


    /**
     * isStartTime picks which view callback receives the chosen time; the dialog opens at 00:00 in
     * 24-hour mode.
     */
    public void showTimePicker(final boolean isStartTime){
        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (isStartTime){
                    v.onClockSetStartTime(displaySelectedTime(hourOfDay, minute));
                }else {
                   v.onClockSetEndTime(displaySelectedTime(hourOfDay, minute));
                }
            }
        }, 0,0, true);
        timePickerDialog.show();
    }


    /**
     * Opens the gallery for one image, with the camera option on. The picked item is resolved to a
     * file path and shrunk toward about 2 MB where possible. The path then goes back to the view
     * with the same index, so the view knows which slot it fills.
     */
    public void getImage(final int index){
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .maxSelectNum(1)
                .isCamera(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path;
                        // From API 30 the picker's path is parsed as a URI and converted to a
                        // File; if that conversion yields null, the pick is dropped and the view
                        // gets no callback.
                        if (Build.VERSION.SDK_INT >= 30) {
                            Uri videoUri = Uri.parse(result.get(0).getPath());
                            File file = UriUtils.uri2File(videoUri);
                            if (file == null) return;
                            path = file.getPath();
                        } else {
                            path = result.get(0).getPath();
                        }
                        // 2 * 1024 * 1024 = 2,097,152 bytes; a file already at or below that size
                        // comes back as its original path.
                        path = compressToTargetSize(path, 2 * 1024 * 1024);
                        v.getImageResult(index,path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Returns filePath unchanged when the file is no larger than targetSize. Otherwise it decodes
     * the image, re-encodes it as JPEG at falling quality, writes the bytes to a fixed file in the
     * app's files directory and returns that file's absolute path.
     */
    private String compressToTargetSize(String filePath, long targetSize) {
        File file = new File(filePath);
        long origianlSize = file.length();
        String path = filePath;
        if (origianlSize <= targetSize) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 80;
        // Lower the JPEG quality step by step until the result fits the target size
        do {
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            // Quality runs 80, 70 and down to 20. After the pass at 20 the value drops to 10 and
            // the loop ends, so there are at most seven passes. The last encoding is kept even if
            // it is still above targetSize.
            quality = quality - 10;
        } while (bos.size() > targetSize && quality > 10);
        // Every call writes this same file name, so a new compressed image replaces the previous
        // one's bytes. A path returned by an earlier call then points at the newest content.
        File fileRes = new File(mContext.getFilesDir(), "final_compress.jpg");
        try (FileOutputStream fileOutputStream = new FileOutputStream(fileRes)) {
            fileOutputStream.write(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bitmap is recycled only after its bytes are in the stream, because compress reads
        // from it.
        bitmap.recycle();
        return fileRes.getAbsolutePath();

    }

    /**
     * Works like getImage but for one video, with no camera option and no compression by the
     * picker. The resolved path is passed on without any size reduction.
     */
    public void getVideo(final int index){
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .maxSelectNum(1)
                .isCamera(false)
                .isCompress(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> videoList) {

                        // A null or empty result sends nothing to the view.
                        if (null==videoList ||videoList.size()==0) return;

                        String path;
                        if (Build.VERSION.SDK_INT >= 30) {
                            Uri videoUri = Uri.parse(videoList.get(0).getPath());
                            File file = UriUtils.uri2File(videoUri);
                            if (file == null) return;
                            path = file.getPath();
                        } else {
                            path = videoList.get(0).getPath();
                        }

                        v.getVideoResult(index,path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Shows the area picker. Each callback string is split on '-', and only results with exactly
     * three parts on both sides, such as "a-b-c", reach the view. The parts go from-area first,
     * then to-area. Any other shape is ignored silently.
     */
    public void getArea(){
        NewAreaPickerView areaPickerView = new NewAreaPickerView(mContext, R.style.Dialog);
        areaPickerView.setOnAddresResutlCallBack((areaFrom, areaTo) -> {
            String[] split = areaFrom.split("-");
            String[] split1 = areaTo.split("-");
            if (split.length==3 &&split1.length==3){
                v.getAreaResult(split[0],split[1],split[2],split1[0],split1[1],split1[2]);
            }
         });

        areaPickerView.showAllChina("1");

    }



    /**
     * onSubscribe here skips super, unlike the submit calls, and only registers the Disposable.
     * The index is echoed back with the uploaded media so the view can match it to its slot.
     */
    public void upload2MLogo(int index,File file){
        m.uploadLocalLifeImg2M(file).subscribe(new ObserverPro<LocalLifeMedia>(mContext) {
            @Override
            public void onSuccess(LocalLifeMedia localLifeMedia) {
                v.uploadImgSuccess(index,localLifeMedia);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Follows the same pattern as upload2MLogo, but for video: the index ties the uploaded media
     * to its slot in the view.
     */
    public void upload100MVideo(int index,File file){
        m.uploadLocalLifeVideo100M(file).subscribe(new ObserverPro<LocalLifeMedia>(mContext) {
            @Override
            public void onSuccess(LocalLifeMedia localLifeMedia) {
                v.uploadVideoSuccess(index,localLifeMedia);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Sends the payment method, link and opening time to the model and passes the returned JSON to
     * the view; failures use ObserverPro's default handling.
     */
    public void basicInfo(String payWay,String lifeUrl,String openingTime) {
        m.basicInfo(payWay,lifeUrl,openingTime).subscribe(new ObserverPro<JSONObject>(mContext) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                v.basicInfoSuccess(jsonObject);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    /**
     * Formats the time as two-digit hours and minutes; for example, hour 9 and minute 5 give
     * "09:05". Hour 24 is returned as "24:00" whatever the minute is.
     */
    private String displaySelectedTime(int hour,int minute){
        if (hour==24){
            return "24:00";
        }
      return  String.format(Locale.getDefault(),"%02d:%02d",hour,minute);
    }


}
