/*
 * Gson-mapped JSON object for a contract, nested under the "contract" key of TelemetryDeviceModel.
 * It only stores parsed or set values.
 */
package ru.sybetra.telemetrymodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contract {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * isMc and status are Boolean wrappers, so they are null rather than false when their key is
     * absent.
     */
    @SerializedName("is_mc")
    @Expose
    private Boolean isMc;
    /**
     * Here isp_org is parsed as a nested IspOrg object, whereas TelemetryDeviceModel reads a key
     * of the same name as a plain int.
     */
    @SerializedName("isp_org")
    @Expose
    private IspOrg ispOrg;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("erp_id")
    @Expose
    private String erpId;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getIsMc() {
        return isMc;
    }

    public void setIsMc(Boolean isMc) {
        this.isMc = isMc;
    }

    public IspOrg getIspOrg() {
        return ispOrg;
    }

    public void setIspOrg(IspOrg ispOrg) {
        this.ispOrg = ispOrg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getErpId() {
        return erpId;
    }

    public void setErpId(String erpId) {
        this.erpId = erpId;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
