/*
 * Holds a member-level response: an envelope with a code, message, flags and a payload giving the
 * member's identity, level, growth total and level-up limit, plus a list of level bands each with
 * its own rights list. Two extra fields, currentIndex and isSelected, hold a position and a
 * selection flag next to the response data and are set independently of it. Values are only stored
 * and returned; nothing here computes a level from growth or picks the current band.
 */
package com.obrevo.walk.entity;

import java.util.List;

public class MemberCenterInfoEntity {
    /**
     * currentIndex has no range check; it starts at 0 and any int, including negatives or one past
     * the end of a list, is accepted.
     */
    private int currentIndex;
    private boolean isSelected;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * The field is isSelected but the accessors are isSelected and setSelected, so the bean
     * property is selected; the getter name does not mirror the field the way isIsBuy does in
     * LeaseEntity.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    private int errcode;
    private Object message;
    private DataBean data;
    private boolean success;
    private boolean ok;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public static class DataBean {

        private int memIdentity;
        private int memLevel;
        private int totalGrow;
        /**
         * levelUpLimit is an int here, so an unset value reads as 0, whereas IsLevelChangeEntity
         * keeps the same name as an untyped Object that can be null.
         */
        private int levelUpLimit;
        private List<LevelBoundDTOsBean> levelBoundDTOs;

        public int getMemIdentity() {
            return memIdentity;
        }

        public void setMemIdentity(int memIdentity) {
            this.memIdentity = memIdentity;
        }

        public int getMemLevel() {
            return memLevel;
        }

        public void setMemLevel(int memLevel) {
            this.memLevel = memLevel;
        }

        public int getTotalGrow() {
            return totalGrow;
        }

        public void setTotalGrow(int totalGrow) {
            this.totalGrow = totalGrow;
        }

        public int getLevelUpLimit() {
            return levelUpLimit;
        }

        public void setLevelUpLimit(int levelUpLimit) {
            this.levelUpLimit = levelUpLimit;
        }

        public List<LevelBoundDTOsBean> getLevelBoundDTOs() {
            return levelBoundDTOs;
        }

        public void setLevelBoundDTOs(List<LevelBoundDTOsBean> levelBoundDTOs) {
            this.levelBoundDTOs = levelBoundDTOs;
        }

        /**
         * One level band. levelDown and levelUp are plain ints with no check that levelDown is not
         * above levelUp, and isCurrent is a String, so more than one band, or none, may carry a
         * current marker.
         */
        public static class LevelBoundDTOsBean {

            private int memIdentity;
            private int memLevel;
            private int levelDown;
            private int levelUp;
            private String isCurrent;
            private String logoPath;
            /**
             * rightsDTOList is null when unset; the getter hands back the stored list itself.
             */
            private List<RightsDTOListBean> rightsDTOList;

            public int getMemIdentity() {
                return memIdentity;
            }

            public void setMemIdentity(int memIdentity) {
                this.memIdentity = memIdentity;
            }

            public int getMemLevel() {
                return memLevel;
            }

            public void setMemLevel(int memLevel) {
                this.memLevel = memLevel;
            }

            public int getLevelDown() {
                return levelDown;
            }

            public void setLevelDown(int levelDown) {
                this.levelDown = levelDown;
            }

            public int getLevelUp() {
                return levelUp;
            }

            public void setLevelUp(int levelUp) {
                this.levelUp = levelUp;
            }

            /**
             * Returns the raw marker text; deciding which band is current by comparing it is left
             * to the caller, and null is possible.
             */
            public String getIsCurrent() {
                return isCurrent;
            }

            public void setIsCurrent(String isCurrent) {
                this.isCurrent = isCurrent;
            }

            public String getLogoPath() {
                return logoPath;
            }

            public void setLogoPath(String logoPath) {
                this.logoPath = logoPath;
            }

            public List<RightsDTOListBean> getRightsDTOList() {
                return rightsDTOList;
            }

            public void setRightsDTOList(List<RightsDTOListBean> rightsDTOList) {
                this.rightsDTOList = rightsDTOList;
            }

            /**
             * One right within a band; it repeats the fields of IsLevelChangeEntity's
             * UserMemberRightsDTOListBean and adds requirements, so converting between the two
             * drops that field or must supply it.
             */
            public static class RightsDTOListBean {

                private int id;
                private String name;
                private String logoPath;
                private int serviceType;
                private String rights;
                private String introduction;
                /**
                 * identity and level are untyped Object here while the enclosing bands hold
                 * memIdentity and memLevel as ints, so matching a right to a band needs a type
                 * check and a conversion.
                 */
                private Object identity;
                private Object level;
                private String requirements;

                public String getRequirements() {
                    return requirements;
                }

                public void setRequirements(String requirements) {
                    this.requirements = requirements;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLogoPath() {
                    return logoPath;
                }

                public void setLogoPath(String logoPath) {
                    this.logoPath = logoPath;
                }

                public int getServiceType() {
                    return serviceType;
                }

                public void setServiceType(int serviceType) {
                    this.serviceType = serviceType;
                }

                public String getRights() {
                    return rights;
                }

                public void setRights(String rights) {
                    this.rights = rights;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public Object getIdentity() {
                    return identity;
                }

                public void setIdentity(Object identity) {
                    this.identity = identity;
                }

                /**
                 * Returns the stored object without conversion; null when never set.
                 */
                public Object getLevel() {
                    return level;
                }

                public void setLevel(Object level) {
                    this.level = level;
                }
            }
        }
    }
}
