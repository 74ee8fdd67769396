/*
 * Holds a speech-recognition result from the Baidu service: the best text, a status code, a
 * language ID, a result type, alternative texts and a loosely typed detailed result. Two nested
 * static classes, Origin and Result, describe a nested shape with an error number, serial, voice
 * energy and a list of words. Field and accessor names keep their underscores, so JavaBeans-style
 * property names come out as best_result, err_no and so on rather than camelCase.
 */
package com.taltarix.dodo.domain.vo;

import com.taltarix.dodo.domain.enums.BaiduVoiceRecognitionResultTypeEnum;

import java.util.List;

/**
 * 百度语音识别结果
 */
public class BaiduVoiceRecognitionRespVO {

    /**
     * Nested record for a detailed result; as a static nested class it is built without an outer
     * instance, and its only link to Result is the result field.
     */
    public static class Origin {
        private String corpus_no;

        private Integer err_no;

        private Result result;

        private String sn;

        private String voice_energy;

        public String getCorpus_no() {
            return corpus_no;
        }

        public Integer getErr_no() {
            return err_no;
        }

        public Result getResult() {
            return result;
        }

        public String getSn() {
            return sn;
        }

        public String getVoice_energy() {
            return voice_energy;
        }

        public void setCorpus_no(String corpus_no) {
            this.corpus_no = corpus_no;
        }

        public void setErr_no(Integer err_no) {
            this.err_no = err_no;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setVoice_energy(String voice_energy) {
            this.voice_energy = voice_energy;
        }
    }

    public static class Result {
        /**
         * Candidate words; the list is stored and returned by reference, so changes made through
         * the getter show in this object.
         */
        private List<String> word;

        public List<String> getWord() {
            return word;
        }

        public void setWord(List<String> word) {
            this.word = word;
        }
    }

    // 识别结果
    private String best_result;

    // 状态码
    private Integer error;

    // 详细识别结果
    private Object origin_result;

    // 语言类型
    private String pid;

    private BaiduVoiceRecognitionResultTypeEnum result_type;

    // 其他可能结果
    private List<String> results_recognition;

    public String getBest_result() {
        return best_result;
    }

    public Integer getError() {
        return error;
    }

    /**
     * Returns origin_result as a plain Object, so callers must check its runtime type or convert
     * it before reading any inner values.
     */
    public Object getOrigin_result() {
        return origin_result;
    }

    public String getPid() {
        return pid;
    }

    public BaiduVoiceRecognitionResultTypeEnum getResult_type() {
        return result_type;
    }

    public List<String> getResults_recognition() {
        return results_recognition;
    }

    public void setBest_result(String best_result) {
        this.best_result = best_result;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public void setOrigin_result(Object origin_result) {
        this.origin_result = origin_result;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setResult_type(BaiduVoiceRecognitionResultTypeEnum result_type) {
        this.result_type = result_type;
    }

    public void setResults_recognition(List<String> results_recognition) {
        this.results_recognition = results_recognition;
    }
}
