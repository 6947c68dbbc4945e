/*
 * Request body for the login calls, serialized by Gson from its private fields, so the field names
 * become the JSON keys. Each constructor sets a different subset of fields and leaves the rest
 * null.
 */
package in.wellerio.reseller.login;

class RequestPojo {

    private String username;
    private String tokenId;
    private String social;
    private String password;

    private String payload;
    private String signature;

    public RequestPojo(String username,String password){
        this.username = username;
        this.password = password;
    }
    public RequestPojo(String username){
        this.username = username;
    }

    public RequestPojo(String username, String payload, String signature, String social) {
        this.username = username;
        this.payload = payload;
        this.signature = signature;
        this.social = social;
    }
}
