package com.zsxf.framework.bean;

/** Stand-in for com.zsxf's RechageBean: a VIP product as the app server lists it. */
public class RechageBean {
    private String productId, productName, price, salePrice, singleAmount;
    private Integer signType;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getSalePrice() { return salePrice; }
    public void setSalePrice(String salePrice) { this.salePrice = salePrice; }
    public String getSingleAmount() { return singleAmount; }
    public void setSingleAmount(String singleAmount) { this.singleAmount = singleAmount; }
    public Integer getSignType() { return signType; }
    public void setSignType(Integer signType) { this.signType = signType; }
}
