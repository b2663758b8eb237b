/*
 * Stand-in for the signed-in game player, part of Huawei's HMS SDK, which is not served.
 */
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
}
