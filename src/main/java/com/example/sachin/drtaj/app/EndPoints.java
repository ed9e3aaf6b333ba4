/*
 * String constants for the app's server calls and stored user fields. Most entries are full URLs
 * built by appending a "/clinicapp/..." path to BASE_URL, so they all move together when BASE_URL
 * changes. A few entries are short names rather than URLs, and the four notification entries at
 * the end are bare paths with no host.
 */
package com.example.sachin.drtaj.app;

public class EndPoints {

    /**
     * Every constant that concatenates BASE_URL takes this host and prefix; the four
     * "/androidapi/noti" paths below do not.
     */
    public static final String BASE_URL = "https://api.example/playschool";

    public static final String PRODUCTLIST = BASE_URL + "/clinicapp/productlist.php";

    /**
     * sharedpref, prefname, prefmob, prefemail and prefuname hold plain names, not URLs, so they
     * must not be joined to BASE_URL.
     */
    public static final String sharedpref="clinicapp";
    public static final String prefname="fullname";
    public static final String prefmob="mobile";
    public static final String prefemail="email";
    public static final String ads=BASE_URL + "/clinicapp/ads.php";
    public static final String GPROBLEMSLIST=BASE_URL + "/clinicapp/generalproblems.php";
    public static final String SPROBLEMSLIST=BASE_URL + "/clinicapp/sexproblems.php";
    public static final String NUSHKHE=BASE_URL + "/clinicapp/nuskhe.php";
    public static final String CONTACTUS=BASE_URL + "/clinicapp/contactss.php";
    public static final String BOOK=BASE_URL + "/clinicapp/booking.php";
    public static final String prefuname="username";
    public static final String Myorder=BASE_URL + "/clinicapp/myorder.php";
    public static final String sendorder=BASE_URL + "/clinicapp/sendorder.php";
    public static final String REGISTER=BASE_URL + "/clinicapp/register.php";
    public static final String LOGIN=BASE_URL + "/clinicapp/login.php";
    public static final String profile=BASE_URL + "/clinicapp/profile.php";
    public static final String video=BASE_URL + "/clinicapp/video.php";
    /**
     * Unlike the other endpoints this one ends in a slash and names a directory rather than a
     * script.
     */
    public static final String videos=BASE_URL + "/clinicapp/video/";
    public static final String password=BASE_URL + "/clinicapp/password.php";
    public static final String CONTACT_US=BASE_URL + "/clinicapp/contactus.php";
    public static final String REVIEWS=BASE_URL + "/clinicapp/reviews.php";
    public static final String about=BASE_URL + "/clinicapp/aboutus.php";
    public static final String FORGOT=BASE_URL + "/clinicapp/forgotb.php";
    /**
     * These four start at "/androidapi" with no host, so a caller has to supply the server part
     * itself.
     */
    public static final String URL_REGISTER_DEVICE = "/androidapi/noti/RegisterDevice.php";
    public static final String URL_FETCH_DEVICES = "/androidapi/noti/GetRegisteredDevices.php";
    public static final String URL_SEND_SINGLE_PUSH = "/androidapi/noti/sendSinglePush.php";
    public static final String URL_SEND_MULTIPLE_PUSH = "/androidapi/noti/sendMultiplePush.php";

}
