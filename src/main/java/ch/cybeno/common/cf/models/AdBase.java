/*
 * Holds the fields of an ad as private properties behind getter and setter pairs, with no
 * validation or derived values. Numeric fields use boxed Integer and Double, so callers must
 * null-check before unboxing.
 */
package ch.cybeno.common.cf.models;

import java.util.List;

/**
 * Fields every ad carries, in the result list as well as in the details. Numbers the server may
 * leave out are null.
 */
public class AdBase {
    private int adId;

    private String title;

    private List<Partner> partners;

    /**
     * Starts as true when an object is built through the constructor, so an ad counts as active
     * until it is set false.
     */
    private boolean isAdActive = true;

    private List<String> imageUrls;

    /**
     * Boxed so an absent value stays null; passing a null here into int arithmetic or an int
     * parameter throws NullPointerException.
     */
    private Integer price;

    private Integer mileage;

    /**
     * Year and month are stored separately, and either one may be null without the other.
     */
    private Integer firstMatriculationYear;

    private Integer firstMatriculationMonth;

    private Integer performance;

    /**
     * Nullable like the Integer fields; no default is set.
     */
    private Double cybenoPoints;

    private Integer overallPriceChange;

    /**
     * Stored as a raw String; nothing here parses it or checks its format.
     */
    private String firstSeenDate;

    private boolean isFavorite;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it affect this
     * ad.
     */
    public List<Partner> getPartners() {
        return partners;
    }

    public void setPartners(List<Partner> partners) {
        this.partners = partners;
    }

    /**
     * Getter and setter follow bean naming, so the property reads as adActive.
     */
    public boolean isAdActive() {
        return isAdActive;
    }

    public void setAdActive(boolean adActive) {
        isAdActive = adActive;
    }

    /**
     * Same as partners: the caller gets the field's own list, which may be null.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getMileage() {
        return mileage;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public Integer getFirstMatriculationYear() {
        return firstMatriculationYear;
    }

    public void setFirstMatriculationYear(Integer firstMatriculationYear) {
        this.firstMatriculationYear = firstMatriculationYear;
    }

    public Integer getFirstMatriculationMonth() {
        return firstMatriculationMonth;
    }

    public void setFirstMatriculationMonth(Integer firstMatriculationMonth) {
        this.firstMatriculationMonth = firstMatriculationMonth;
    }

    public Integer getPerformance() {
        return performance;
    }

    public void setPerformance(Integer performance) {
        this.performance = performance;
    }

    public Double getCybenoPoints() {
        return cybenoPoints;
    }

    public void setCybenoPoints(Double cybenoPoints) {
        this.cybenoPoints = cybenoPoints;
    }

    public Integer getOverallPriceChange() {
        return overallPriceChange;
    }

    public void setOverallPriceChange(Integer overallPriceChange) {
        this.overallPriceChange = overallPriceChange;
    }

    public String getFirstSeenDate() {
        return firstSeenDate;
    }

    public void setFirstSeenDate(String firstSeenDate) {
        this.firstSeenDate = firstSeenDate;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
