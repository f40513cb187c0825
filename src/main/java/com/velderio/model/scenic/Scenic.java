/*
 * Holds one scenic record: id, type, name, image URL, description, labels, opening time,
 * certificate, address and creation time. Every getter returns its field and every setter stores
 * its argument without checks. Because it implements Serializable without declaring
 * serialVersionUID, Java derives the ID from the class shape, so adding or removing fields changes
 * it.
 */
package com.velderio.model.scenic;

import com.velderio.model.Page;

import java.io.Serializable;
import java.util.Date;

public class Scenic extends Page implements Serializable {

    /**
     * A boxed Integer, so it can be null when no id has been set.
     */
    private Integer scenicId;

    private String scenicType;

    private String scenicName;

    private String imgUrl;

    private String detailDesc;

    private String labels;

    /**
     * Kept as free text, unlike createTime, which is a Date.
     */
    private String openTime;

    private String certificate;

    private String scenicAddr;

    private Date createTime;

    public Integer getScenicId() {
        return scenicId;
    }

    public void setScenicId(Integer scenicId) {
        this.scenicId = scenicId;
    }

    public String getScenicType() {
        return scenicType;
    }

    public void setScenicType(String scenicType) {
        this.scenicType = scenicType;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getScenicAddr() {
        return scenicAddr;
    }

    public void setScenicAddr(String scenicAddr) {
        this.scenicAddr = scenicAddr;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Stores the caller's Date reference without copying, so later changes to that Date object
     * also change this record.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
