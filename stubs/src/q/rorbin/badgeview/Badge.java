// Stand-in for BadgeView (q.rorbin.badgeview): the Badge interface.
package q.rorbin.badgeview;

/**
 * A number or dot drawn over a target view's corner.
 */
public interface Badge {
    /** 0 hides the badge, a negative number shows a dot, a positive one shows the number. */
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeTextColor(int color);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge stroke(int color, float width, boolean isDpValue);

    void hide(boolean animate);
}
