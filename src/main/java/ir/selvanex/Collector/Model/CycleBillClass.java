/*
 * Holds one bill record as plain text fields: every value, including the amount, coordinates, date
 * and lock flag, is a String, so parsing and checking fall to the code that reads it. The
 * constructor fills all fourteen fields in one call, and each field then has a getter and a setter
 * that store or return the value unchanged.
 */
package ir.selvanex.Collector.Model;

public class CycleBillClass {
    private String id;
    private String IdCompany;
    private String IdCycleBill;
    private String IdCoordinator;
    private String IdPhilanthropy;
    private String IdAgent;
    /**
     * Read and written through getDatem and setDatem, whose casing differs from the field name.
     */
    private String DateM;
    /**
     * Coordinates are kept as text; nothing here checks that they parse as numbers.
     */
    private String latitude;
    private String longitude;
    private String BillType;
    private String NoBill;
    /**
     * Amount is text too, so a caller that sums or formats it must parse it first and deal with a
     * value that is empty or not numeric.
     */
    private String Amount;
    private String Description;
    /**
     * The lock state is a String rather than a boolean, so its accepted values depend entirely on
     * the code that sets and reads it.
     */
    private String IsLock;


    /**
     * Arguments are taken in the order the fields are declared; every parameter has the same type,
     * so two values passed in swapped positions still compile.
     */
    public CycleBillClass(String id, String idCompany, String idCycleBill, String idCoordinator,
                          String idPhilanthropy, String idAgent, String dateM, String latitude,
                          String longitude, String billType, String noBill, String amount,
                          String description, String isLock) {
        this.id = id;
        IdCompany = idCompany;
        IdCycleBill = idCycleBill;
        IdCoordinator = idCoordinator;
        IdPhilanthropy = idPhilanthropy;
        IdAgent = idAgent;
        DateM = dateM;
        this.latitude = latitude;
        this.longitude = longitude;
        BillType = billType;
        NoBill = noBill;
        Amount = amount;
        Description = description;
        IsLock = isLock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCompany() {
        return IdCompany;
    }

    public void setIdCompany(String idCompany) {
        IdCompany = idCompany;
    }

    public String getIdCycleBill() {
        return IdCycleBill;
    }

    public void setIdCycleBill(String idCycleBill) {
        IdCycleBill = idCycleBill;
    }

    public String getIdCoordinator() {
        return IdCoordinator;
    }

    public void setIdCoordinator(String idCoordinator) {
        IdCoordinator = idCoordinator;
    }

    public String getIdPhilanthropy() {
        return IdPhilanthropy;
    }

    public void setIdPhilanthropy(String idPhilanthropy) {
        IdPhilanthropy = idPhilanthropy;
    }

    public String getIdAgent() {
        return IdAgent;
    }

    public void setIdAgent(String idAgent) {
        IdAgent = idAgent;
    }

    public String getDatem() {
        return DateM;
    }

    public void setDatem(String dateM) {
        DateM = dateM;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String billType) {
        BillType = billType;
    }

    public String getNoBill() {
        return NoBill;
    }

    public void setNoBill(String noBill) {
        NoBill = noBill;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getIsLock() {
        return IsLock;
    }

    public void setIsLock(String isLock) {
        IsLock = isLock;
    }

}
