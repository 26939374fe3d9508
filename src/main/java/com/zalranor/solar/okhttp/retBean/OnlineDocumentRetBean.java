/*
 * Gson target whose "common" array becomes a list of DocBean, each holding one document's title,
 * url and scene strings, next to the inherited code, msg and success fields.
 */
package com.zalranor.solar.okhttp.retBean;

import java.util.List;

/**
 * The online documents of announcement-s/document/getDocList: one entry per document.
 */
public class OnlineDocumentRetBean extends BaseRetBean {
    /**
     * Null, not empty, when the answer has no "common" key.
     */
    private List<DocBean> common;

    public List<DocBean> getCommon() {
        return common;
    }

    public void setCommon(List<DocBean> common) {
        this.common = common;
    }

    /**
     * Each array element maps to one DocBean through its title, url and scene keys; Gson skips
     * other keys.
     */
    public static class DocBean {
        private String title;
        private String url;
        private String scene;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }
    }
}
