/*
 * Holds one reward string, which only the constructor sets and no getter exposes.
 */
package in.wellerio.reseller.cart;

class RewardPointRequestPojo {
  private String reward;

  public RewardPointRequestPojo(String reward) {
    this.reward = reward;
  }
}
