package com.yc.jpyy.view.bean;

import com.yc.jpyy.model.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VrBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -22692320L;

    /**
     * Filled from the getLearnVideo.do response, since VrControl passes VrBean.class as the target
     * type.
     */
    public List<DataBean> data;

    public static class DataBean {

        public String imgUrl;
        public String ImagePath;
        public String PlayTime;
        public String studyStatus;
        public String Video_Update;
        public String Title;
        public String Id;
        public String SubjectId;
        public String times;

    }
}
