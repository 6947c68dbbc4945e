/*
 * Holds six strings, each with its own getter and setter. Every field starts null. Every value is
 * kept as text without parsing or checks, including numeric-looking ones such as points, so a
 * caller must parse any value it needs as a number.
 */
package in.wellerio.reseller.cart;

public class RewardPoint {

  private String product_reward_points;
  private String reward;
  private String entry_reward;
  /**
   * Stored as text, so callers parse it themselves before doing arithmetic, and a null or
   * non-numeric value fails there.
   */
  private String points;
  private String text_loading;
  private String heading_title;

  public String getProduct_reward_points() {
    return product_reward_points;
  }

  public void setProduct_reward_points(String product_reward_points) {
    this.product_reward_points = product_reward_points;
  }

  public String getReward() {
    return reward;
  }

  public void setReward(String reward) {
    this.reward = reward;
  }

  public String getEntry_reward() {
    return entry_reward;
  }

  public void setEntry_reward(String entry_reward) {
    this.entry_reward = entry_reward;
  }

  public String getPoints() {
    return points;
  }

  public void setPoints(String points) {
    this.points = points;
  }

  public String getText_loading() {
    return text_loading;
  }

  public void setText_loading(String text_loading) {
    this.text_loading = text_loading;
  }

  public String getHeading_title() {
    return heading_title;
  }

  public void setHeading_title(String heading_title) {
    this.heading_title = heading_title;
  }
}
