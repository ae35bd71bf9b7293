/*
 * Describes one product entry: product id, couponType, count, remark, and lists of properties and
 * group entries. Fields store whatever the setters receive, with no range checks on count or
 * couponType.
 */
package com.teltazo.cate.cashier_desk.model.socket4Server;

import com.teltazo.cate.cashier_desk.model.table.PackageGroupData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyData;

import java.util.List;

public class ProductTempData
{
    private long   productId = 0;
    /**
     * couponType starts at 1 and count at 0, so a fresh object reads couponType 1 with a count of
     * 0 until its setters run.
     */
    private int    couponType=1;
    private int    count=0;
    private String remark ="";
    /**
     * Both lists are typed as List, unlike the ArrayList fields elsewhere in this package, and
     * stay null until set.
     */
    private List<ProductPropertyData> properties;
    private List<PackageGroupData> groupList;

    public int getCount()
    {
        return count;
    }

    public int getCouponType()
    {
        return couponType;
    }

    public List<PackageGroupData> getGroupList()
    {
        return groupList;
    }

    public long getProductId()
    {
        return productId;
    }

    public List<ProductPropertyData> getProperties()
    {
        return properties;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setCouponType(int couponType)
    {
        this.couponType = couponType;
    }

    public void setGroupList(List<PackageGroupData> groupList)
    {
        this.groupList = groupList;
    }

    public void setProductId(long productId)
    {
        this.productId = productId;
    }

    public void setProperties(List<ProductPropertyData> properties)
    {
        this.properties = properties;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

}
