/*
 * Holds the member-center reply: the member's level and rights, experience and room-night
 * progress, sign-in state, banners, news items and a popup notice. The grow-value, night-value and
 * rights replies reuse the progress, level and upgrade blocks defined here by subclassing them
 * empty. A field added or renamed here therefore changes all of those replies too. Values come
 * only from parsing, so absent numbers read 0 and absent strings, lists and blocks read null.
 */
package com.obrevo.walk.entity;

import java.util.List;

/**
 * Reply of DataInterface.getMemberCenterData.
 */
public class MemberCenterEntity {

    private DataBean data;
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public static class DataBean {

        private List<AdBean> ad;
        /**
         * boundedCount and maxBoundCount are both strings, so showing a pair such as 2 of 5 as
         * numbers needs each one parsed first.
         */
        private String boundedCount;
        private String continuousSign;
        private String informationListUrl;
        private List<InformationsBean> informations;
        private String maxBoundCount;
        private MemberExpNewBean memberExpNew;
        private MemberInfoBean memberInfo;
        private PopupInfoBean popupInfo;
        /**
         * signFlag is an int while continuousSign is a string. An absent signFlag reads 0, which a
         * caller cannot tell apart from a sent 0.
         */
        private int signFlag;
        private UpgradeExpBean upgradeExp;
        private UpgradeNightBean upgradeNight;

        public List<AdBean> getAd() {
            return ad;
        }

        public String getBoundedCount() {
            return boundedCount;
        }

        public String getContinuousSign() {
            return continuousSign;
        }

        public String getInformationListUrl() {
            return informationListUrl;
        }

        public List<InformationsBean> getInformations() {
            return informations;
        }

        public String getMaxBoundCount() {
            return maxBoundCount;
        }

        public MemberExpNewBean getMemberExpNew() {
            return memberExpNew;
        }

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public PopupInfoBean getPopupInfo() {
            return popupInfo;
        }

        public int getSignFlag() {
            return signFlag;
        }

        public UpgradeExpBean getUpgradeExp() {
            return upgradeExp;
        }

        public UpgradeNightBean getUpgradeNight() {
            return upgradeNight;
        }

        /**
         * One banner: an image link plus a target link.
         */
        public static class AdBean {

            private String img;
            private String src;

            public String getImg() {
                return img;
            }

            public String getSrc() {
                return src;
            }
        }

        /**
         * One news item: a title with its own link.
         */
        public static class InformationsBean {

            private String informationTitle;
            private String url;

            public String getInformationTitle() {
                return informationTitle;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * MemberGrowValueEntity, MemberNightValueEntity and MemberRightDataEntity extend this
         * progress block empty, so they share it. growValue, roomNight and their held values are
         * strings. hasBuy and holdStatus are ints that read 0 when absent.
         */
        public static class MemberExpNewBean {

            private String growValue;
            private int hasBuy;
            private String holdGrowValue;
            private String holdRoomNight;
            private int holdStatus;
            private String memberenddate;
            private String roomNight;

            public String getGrowValue() {
                return growValue;
            }

            public int getHasBuy() {
                return hasBuy;
            }

            public String getHoldGrowValue() {
                return holdGrowValue;
            }

            public String getHoldRoomNight() {
                return holdRoomNight;
            }

            public int getHoldStatus() {
                return holdStatus;
            }

            /**
             * The end date is a raw string, so any date math needs parsing first.
             */
            public String getMemberenddate() {
                return memberenddate;
            }

            public String getRoomNight() {
                return roomNight;
            }
        }

        /**
         * The member's current level: id, name, the held-value blocks and the list of rights. The
         * three other member replies also extend it empty.
         */
        public static class MemberInfoBean {

            /**
             * Each held block wraps a single actionValue string. Reading it takes two null checks:
             * first the block, then the string.
             */
            private CurrentHoldExpBean currentHoldExp;
            private CurrentHoldNightBean currentHoldNight;
            private int id;
            private List<MemberRightsNewsBean> memberRightsNews;
            private String name;

            public CurrentHoldExpBean getCurrentHoldExp() {
                return currentHoldExp;
            }

            public CurrentHoldNightBean getCurrentHoldNight() {
                return currentHoldNight;
            }

            public int getId() {
                return id;
            }

            public List<MemberRightsNewsBean> getMemberRightsNews() {
                return memberRightsNews;
            }

            public String getName() {
                return name;
            }

            public static class CurrentHoldExpBean {

                private String actionValue;

                public String getActionValue() {
                    return actionValue;
                }
            }

            public static class CurrentHoldNightBean {

                private String actionValue;

                public String getActionValue() {
                    return actionValue;
                }
            }

            /**
             * One right with a name, image, description, notice, link and an int lock status that
             * reads 0 when absent. MemberRightDataEntity extends it empty as
             * MemberRightsNewsBeanX.
             */
            public static class MemberRightsNewsBean {

                private String des;
                private String image;
                private int lockStatus;
                private String name;
                private String notice;
                private String url;

                public String getDes() {
                    return des;
                }

                public String getImage() {
                    return image;
                }

                public int getLockStatus() {
                    return lockStatus;
                }

                public String getName() {
                    return name;
                }

                public String getNotice() {
                    return notice;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * needPopup is an int, so a missing key reads 0. The reason and level name beside it are
         * strings.
         */
        public static class PopupInfoBean {

            private String giveReason;
            private String memberInfoName;
            private int needPopup;

            public String getGiveReason() {
                return giveReason;
            }

            public String getMemberInfoName() {
                return memberInfoName;
            }

            public int getNeedPopup() {
                return needPopup;
            }
        }

        /**
         * UpgradeExpBean and UpgradeNightBean have the same single actionValue field but stay
         * separate types. Each is extended empty by the matching member record reply.
         */
        public static class UpgradeExpBean {

            private String actionValue;

            public String getActionValue() {
                return actionValue;
            }
        }

        public static class UpgradeNightBean {

            private String actionValue;

            public String getActionValue() {
                return actionValue;
            }
        }
    }
}
