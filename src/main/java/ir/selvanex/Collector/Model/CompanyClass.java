/*
 * Plain value holder for a company and one of its personnel: seven text fields set together by the
 * constructor, each changeable through its setter. It does not extend SugarRecord, so Sugar ORM
 * does not store it. It has no empty constructor, so every instance starts from all seven values.
 */
package ir.selvanex.Collector.Model;

public class CompanyClass {

    private  String companyID;
    private  String companyName;
    private  String companyDescription;
    /**
     * The personel fields sit beside the company fields in one object, so one instance carries
     * exactly one company and one person.
     */
    private  String personelId;
    private  String personelCode;
    private  String personelName;
    /**
     * Kept as a string, so the number's text, leading zeros included, passes through unchanged; no
     * format is checked.
     */
    private  String personelMobile;

    public CompanyClass(String companyID, String companyName, String companyDescription, String personelId, String personelCode, String personelName, String personelMobile) {
        this.companyID = companyID;
        this.companyName = companyName;
        this.companyDescription = companyDescription;
        this.personelId = personelId;
        this.personelCode = personelCode;
        this.personelName = personelName;
        this.personelMobile = personelMobile;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyDescription() {
        return companyDescription;
    }

    public void setCompanyDescription(String companyDescription) {
        this.companyDescription = companyDescription;
    }

    public String getPersonelId() {
        return personelId;
    }

    public void setPersonelId(String personelId) {
        this.personelId = personelId;
    }

    public String getPersonelCode() {
        return personelCode;
    }

    public void setPersonelCode(String personelCode) {
        this.personelCode = personelCode;
    }

    public String getPersonelName() {
        return personelName;
    }

    public void setPersonelName(String personelName) {
        this.personelName = personelName;
    }

    public String getPersonelMobile() {
        return personelMobile;
    }

    public void setPersonelMobile(String personelMobile) {
        this.personelMobile = personelMobile;
    }
}
