/*
 * Holds one employee record: brand and area ids, personal details, job data and salary, each
 * behind a getter and setter that store or return the value unchanged with no validation. A new
 * instance reads as sex 1, jobStatus 1, salary "0.00", zero ids and code, and empty strings
 * elsewhere.
 */
package com.teltazo.cate.cashier_desk.model.table;

/**
 * An employee of the brand, a row of user_info.
 */
public class UserInfoData extends CateTableData {

    private long areaId;
    private long brandId;
    /**
     * sex and jobStatus start at 1 rather than 0, and this class does not interpret their codes.
     */
    private int sex = 1;
    private String headImg = "";
    /**
     * birthday, joinTime and leaveTime are plain strings that start empty. No date format is
     * parsed or enforced, so an empty leaveTime is simply the default.
     */
    private String birthday = "";
    private String joinTime = "";
    private String leaveTime = "";
    private int jobStatus = 1;
    private String number = "";
    private String name = "";
    private String email = "";
    private String address = "";
    private String telephone = "";
    private String department = "";
    private String position = "";
    private String positionDescription = "";
    /**
     * salary is decimal text like the other money fields, starting as "0.00", so it must be parsed
     * before any arithmetic.
     */
    private String salary = "0.00";
    /**
     * code is an int that starts at 0 and is kept apart from the string number field.
     */
    private int code;

    public String getAddress() {
        return address;
    }

    public long getAreaId() {
        return areaId;
    }

    public String getBirthday() {
        return birthday;
    }

    public long getBrandId() {
        return brandId;
    }

    public int getCode() {
        return code;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionDescription() {
        return positionDescription;
    }

    public String getSalary() {
        return salary;
    }

    public int getSex() {
        return sex;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Any int is accepted, and nothing ties jobStatus to leaveTime.
     */
    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionDescription(String positionDescription) {
        this.positionDescription = positionDescription;
    }

    /**
     * Stores the text as given, and nothing checks that it is a valid amount.
     */
    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
