/*
 * Represents one telemetry device as Gson parses it from JSON, with nested CObj and Contract
 * objects and a list of TelemetryReadOutModel readings. Nearly every member is a plain getter or
 * setter over the parsed state. The one with behaviour is getReadOutModelList, which reorders the
 * stored list in place with TelemetryReadOutModel.SortByZabbixDefault before returning it. Some
 * JSON keys differ from the field names: "description" fills customName and "loc" fills address.
 * Read the JSON side from the annotations, not the getter names. Missing keys leave the ints at 0
 * and the other fields at null.
 */
package ru.sybetra.telemetrymodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class TelemetryDeviceModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("type")
    @Expose
    private Type type;

    @SerializedName("adjustment")
    @Expose
    private Boolean adjustment;

    @SerializedName("model")
    @Expose
    private Model model;

    /**
     * Parsed into a nested CObj. It is null when the key is absent, so callers of getCObj must
     * check before dereferencing it.
     */
    @SerializedName("c_obj")
    @Expose
    private CObj cObj;

    @SerializedName("contract")
    @Expose
    private Contract contract;

    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("number")
    @Expose
    private String number;

    @SerializedName("date_installation")
    @Expose
    private String dateInstallation;

    /**
     * Typed Object, like note, link, firmware and reportDay. Gson chooses the runtime class from
     * the JSON value: Double for numbers, String, a map for objects, or null. Users must test the
     * type before casting.
     */
    @SerializedName("date_next_colibration")
    @Expose
    private Object dateNextColibration;

    @SerializedName("odn")
    @Expose
    private Boolean odn;

    /**
     * Primitive int, so a missing key reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("external_id")
    @Expose
    private int externalId;

    @SerializedName("last_update_ugin")
    @Expose
    private String lastUpdateUgin;

    @SerializedName("ip")
    @Expose
    private String ip;

    @SerializedName("identifier")
    @Expose
    private String identifier;

    @SerializedName("note")
    @Expose
    private Object note;

    @SerializedName("ping")
    @Expose
    private Boolean ping;

    @SerializedName("zabbix_ping")
    @Expose
    private Boolean zabbixPing;

    @SerializedName("ping_quality")
    @Expose
    private int pingQuality;

    @SerializedName("link")
    @Expose
    private Object link;

    @SerializedName("check_link_date")
    @Expose
    private String checkLinkDate;

    @SerializedName("firmware")
    @Expose
    private Object firmware;

    @SerializedName("report_day")
    @Expose
    private Object reportDay;

    @SerializedName("need_reload")
    @Expose
    private Boolean needReload;

    @SerializedName("in_operation")
    @Expose
    private Boolean inOperation;

    @SerializedName("in_operation_date")
    @Expose
    private String inOperationDate;

    /**
     * initValue and factor are Double wrappers: they are null when absent, and unboxing them in
     * arithmetic would then throw NullPointerException.
     */
    @SerializedName("init_value")
    @Expose
    private Double initValue;

    @SerializedName("factor")
    @Expose
    private Double factor;

    /**
     * Here isp_org is a bare int, while Contract maps a key of the same name to a nested IspOrg
     * object.
     */
    @SerializedName("isp_org")
    @Expose
    private int ispOrg;

    @SerializedName("house")
    @Expose
    private int house;

    /**
     * Filled from the "description" key despite the field name, and written back under that key
     * when serialized.
     */
    @SerializedName("description")
    @Expose
    private String customName;

    @SerializedName("is_editable")
    @Expose
    private Boolean isEditable;

    /**
     * Unlike the other keys, this one is camelCase. The list is null if the JSON lacks it.
     */
    @SerializedName("readOutModelList")
    @Expose
    private List<TelemetryReadOutModel> readOutModelList;

    /**
     * Filled from the "loc" key and reached through getAddress and setAddress.
     */
    @SerializedName("loc")
    @Expose
    private String address;

    /**
     * Sorts the stored list in place on every call and returns that same list, not a copy, so any
     * list passed to setReadOutModelList is reordered too. The comparator is reversed, so readings
     * whose ZabbixField isDefault is true come first. Collections.sort is stable, so each group
     * keeps its order: flags false, true, false, true become true, true, false, false, with both
     * true entries in their original relative order. A null list throws NullPointerException, and
     * an unmodifiable list throws UnsupportedOperationException.
     */
    public List<TelemetryReadOutModel> getReadOutModelList() {
        Collections.sort(readOutModelList, Collections.<TelemetryReadOutModel>reverseOrder(new TelemetryReadOutModel.SortByZabbixDefault()));
        return readOutModelList;
    }

    /**
     * Keeps the caller's list by reference, so the next getReadOutModelList call reorders that
     * same list.
     */
    public void setReadOutModelList(List<TelemetryReadOutModel> readOutModelList) {
        this.readOutModelList = readOutModelList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Boolean getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(Boolean adjustment) {
        this.adjustment = adjustment;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public CObj getCObj() {
        return cObj;
    }

    public void setCObj(CObj cObj) {
        this.cObj = cObj;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDateInstallation() {
        return dateInstallation;
    }

    public void setDateInstallation(String dateInstallation) {
        this.dateInstallation = dateInstallation;
    }

    public Object getDateNextColibration() {
        return dateNextColibration;
    }

    public void setDateNextColibration(Object dateNextColibration) {
        this.dateNextColibration = dateNextColibration;
    }

    public Boolean getOdn() {
        return odn;
    }

    public void setOdn(Boolean odn) {
        this.odn = odn;
    }

    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public String getLastUpdateUgin() {
        return lastUpdateUgin;
    }

    public void setLastUpdateUgin(String lastUpdateUgin) {
        this.lastUpdateUgin = lastUpdateUgin;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public Boolean getPing() {
        return ping;
    }

    public void setPing(Boolean ping) {
        this.ping = ping;
    }

    public Boolean getZabbixPing() {
        return zabbixPing;
    }

    public void setZabbixPing(Boolean zabbixPing) {
        this.zabbixPing = zabbixPing;
    }

    public int getPingQuality() {
        return pingQuality;
    }

    public void setPingQuality(int pingQuality) {
        this.pingQuality = pingQuality;
    }

    public Object getLink() {
        return link;
    }

    public void setLink(Object link) {
        this.link = link;
    }

    public String getCheckLinkDate() {
        return checkLinkDate;
    }

    public void setCheckLinkDate(String checkLinkDate) {
        this.checkLinkDate = checkLinkDate;
    }

    public Object getFirmware() {
        return firmware;
    }

    public void setFirmware(Object firmware) {
        this.firmware = firmware;
    }

    public Object getReportDay() {
        return reportDay;
    }

    public void setReportDay(Object reportDay) {
        this.reportDay = reportDay;
    }

    public Boolean getNeedReload() {
        return needReload;
    }

    public void setNeedReload(Boolean needReload) {
        this.needReload = needReload;
    }

    public Boolean getInOperation() {
        return inOperation;
    }

    public void setInOperation(Boolean inOperation) {
        this.inOperation = inOperation;
    }

    public String getInOperationDate() {
        return inOperationDate;
    }

    public void setInOperationDate(String inOperationDate) {
        this.inOperationDate = inOperationDate;
    }

    public Double getInitValue() {
        return initValue;
    }

    public void setInitValue(Double initValue) {
        this.initValue = initValue;
    }

    public Double getFactor() {
        return factor;
    }

    public void setFactor(Double factor) {
        this.factor = factor;
    }

    public int getIspOrg() {
        return ispOrg;
    }

    public void setIspOrg(int ispOrg) {
        this.ispOrg = ispOrg;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /**
     * Null when "is_editable" was absent, so check it before unboxing.
     */
    public Boolean getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(Boolean isEditable) {
        this.isEditable = isEditable;
    }

}
