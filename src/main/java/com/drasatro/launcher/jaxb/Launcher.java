package com.drasatro.launcher.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>anonymous complex type的 Java 类。
 * 
 * <p>以下模式片段指定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}title"/>
 *         &lt;element ref="{}webSite"/>
 *         &lt;element ref="{}savePath"/>
 *         &lt;element ref="{}unZipPath"/>
 *         &lt;element ref="{}memoryLimit"/>
 *         &lt;element ref="{}xmx"/>
 *         &lt;element ref="{}xms"/>
 *         &lt;element ref="{}xmn"/>
 *         &lt;element ref="{}metaspaceSize"/>
 *         &lt;element ref="{}maxMetaspaceSize"/>
 *         &lt;element ref="{}appType"/>
 *         &lt;element ref="{}subbranchId"/>
 *         &lt;element ref="{}versionCode"/>
 *         &lt;element ref="{}versionName"/>
 *         &lt;element ref="{}status"/>
 *         &lt;element ref="{}updateLog"/>
 *         &lt;element ref="{}javaRun"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "title",
    "webSite",
    "savePath",
    "unZipPath",
    "memoryLimit",
    "xmx",
    "xms",
    "xmn",
    "metaspaceSize",
    "maxMetaspaceSize",
    "appType",
    "subbranchId",
    "versionCode",
    "versionName",
    "status",
    "updateLog",
    "javaRun"
})
@XmlRootElement(name = "launcher")
public class Launcher {

    // FIELD access makes JAXB read and write these fields directly, so getters and setters are
    // never called while marshalling. Each field name must match an entry in propOrder, and
    // elements are written in that order. Renaming a field without updating propOrder makes the
    // context fail to build.
    @XmlElement(required = true)
    protected String title;
    // required=true only marks the element as mandatory in a generated schema. Without a schema
    // set on the unmarshaller, a missing element leaves this field null instead of raising an
    // error.
    @XmlElement(required = true)
    protected String webSite;
    @XmlElement(required = true)
    protected String savePath;
    @XmlElement(required = true)
    protected String unZipPath;
    // This field is primitive, so a missing element leaves 0, and 0 is always written back out.
    // After unmarshalling, an absent value and an explicit 0 cannot be told apart.
    protected int memoryLimit;
    // This maps to xs:float, so "1.5" reads as 1.5f. A missing element reads as 0.0f and is
    // marshalled back as "0.0", never omitted. The same holds for the other float fields below.
    protected float xmx;
    protected float xms;
    protected float xmn;
    protected float metaspaceSize;
    protected float maxMetaspaceSize;
    @XmlElement(required = true)
    protected String appType;
    @XmlElement(required = true)
    protected String subbranchId;
    // This int behaves like memoryLimit: a missing element reads as 0, so callers comparing
    // version codes see 0 for an absent value.
    protected int versionCode;
    @XmlElement(required = true)
    protected String versionName;
    @XmlElement(required = true)
    protected String status;
    @XmlElement(required = true)
    protected String updateLog;
    @XmlElement(required = true)
    protected String javaRun;

    /**
     * 获取title属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置title属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        // A null is accepted here. When marshalling, a null String field is left out of the output
        // even though the element is declared required, so the result may not match the schema.
        // This holds for every String setter in this class.
        this.title = value;
    }

    /**
     * 获取webSite属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWebSite() {
        return webSite;
    }

    /**
     * 设置webSite属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWebSite(String value) {
        this.webSite = value;
    }

    /**
     * 获取savePath属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSavePath() {
        return savePath;
    }

    /**
     * 设置savePath属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSavePath(String value) {
        this.savePath = value;
    }

    /**
     * 获取unZipPath属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnZipPath() {
        return unZipPath;
    }

    /**
     * 设置unZipPath属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnZipPath(String value) {
        this.unZipPath = value;
    }

    /**
     * 获取memoryLimit属性的值。
     * 
     */
    public int getMemoryLimit() {
        return memoryLimit;
    }

    /**
     * 设置memoryLimit属性的值。
     * 
     */
    public void setMemoryLimit(int value) {
        this.memoryLimit = value;
    }

    /**
     * 获取xmx属性的值。
     * 
     */
    public float getXmx() {
        return xmx;
    }

    /**
     * 设置xmx属性的值。
     * 
     */
    public void setXmx(float value) {
        this.xmx = value;
    }

    /**
     * 获取xms属性的值。
     * 
     */
    public float getXms() {
        return xms;
    }

    /**
     * 设置xms属性的值。
     * 
     */
    public void setXms(float value) {
        this.xms = value;
    }

    /**
     * 获取xmn属性的值。
     * 
     */
    public float getXmn() {
        return xmn;
    }

    /**
     * 设置xmn属性的值。
     * 
     */
    public void setXmn(float value) {
        this.xmn = value;
    }

    /**
     * 获取metaspaceSize属性的值。
     * 
     */
    public float getMetaspaceSize() {
        return metaspaceSize;
    }

    /**
     * 设置metaspaceSize属性的值。
     * 
     */
    public void setMetaspaceSize(float value) {
        this.metaspaceSize = value;
    }

    /**
     * 获取maxMetaspaceSize属性的值。
     * 
     */
    public float getMaxMetaspaceSize() {
        return maxMetaspaceSize;
    }

    /**
     * 设置maxMetaspaceSize属性的值。
     * 
     */
    public void setMaxMetaspaceSize(float value) {
        this.maxMetaspaceSize = value;
    }

    /**
     * 获取appType属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAppType() {
        return appType;
    }

    /**
     * 设置appType属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAppType(String value) {
        this.appType = value;
    }

    /**
     * 获取subbranchId属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubbranchId() {
        return subbranchId;
    }

    /**
     * 设置subbranchId属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubbranchId(String value) {
        this.subbranchId = value;
    }

    /**
     * 获取versionCode属性的值。
     * 
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 设置versionCode属性的值。
     * 
     */
    public void setVersionCode(int value) {
        this.versionCode = value;
    }

    /**
     * 获取versionName属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * 设置versionName属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersionName(String value) {
        this.versionName = value;
    }

    /**
     * 获取status属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * 设置status属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * 获取updateLog属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUpdateLog() {
        return updateLog;
    }

    /**
     * 设置updateLog属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUpdateLog(String value) {
        this.updateLog = value;
    }

    /**
     * 获取javaRun属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJavaRun() {
        return javaRun;
    }

    /**
     * 设置javaRun属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJavaRun(String value) {
        this.javaRun = value;
    }

}
