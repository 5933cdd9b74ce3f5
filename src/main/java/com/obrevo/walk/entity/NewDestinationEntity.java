/*
 * Models a two-level expandable list of destinations: regions at level 0, each holding its cities,
 * and cities at level 1 that can hold their hotel types. Both levels implement MultiItemEntity, so
 * a multi-type adapter picks the region layout for type 0 and the city layout for type 1. The
 * selected flags and the hotel type list are the only writable state, set by the screen as the
 * user picks items.
 */
package com.obrevo.walk.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply of DataInterface.getOneKeyHouseCityList.
 */
public class NewDestinationEntity {

    private List<DataBean> data;
    private int errcode;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * A region: level 0 of the expandable city list, with its cities as sub items.
     */
    public static class DataBean extends AbstractExpandableItem<DataBean.CityListBean> implements MultiItemEntity {

        /**
         * cityList is a separate field from the sub items kept by AbstractExpandableItem, so
         * expanding a region relies on sub items added through the base class, not on this list.
         */
        private List<CityListBean> cityList;
        private String regionName;
        private boolean selected;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public String getRegionName() {
            return regionName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setCityList(List<CityListBean> cityList) {
            this.cityList = cityList;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int getItemType() {
            // Type 0 and level 0 are fixed, so every region is a top-level header row.
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * A city: level 1 of the expandable city list. hotelTypeList caches the hotel types loaded
         * for the city.
         */
        public class CityListBean implements MultiItemEntity {

            /**
             * CityListBean is an inner, not static, class, so each instance needs an enclosing
             * DataBean instance.
             */
            private String cityId;
            private String cityName;
            private List<HotelTypeEntity.DataBean> hotelTypeList;
            private String pinyin;
            private String regionName;
            private boolean lastIndex;
            private boolean selected;

            public String getCityId() {
                return cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public List<HotelTypeEntity.DataBean> getHotelTypeList() {
                return hotelTypeList;
            }

            public String getPinyin() {
                return pinyin;
            }

            public String getRegionName() {
                return regionName;
            }

            public boolean isLastIndex() {
                return lastIndex;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Null until set, so a null list means no hotel types have been stored for this city
             * yet.
             */
            public void setHotelTypeList(List<HotelTypeEntity.DataBean> hotelTypeList) {
                this.hotelTypeList = hotelTypeList;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            @Override
            public int getItemType() {
                // Type 1 marks a city row; cities implement only MultiItemEntity, so they have no
                // level or sub items of their own.
                return 1;
            }
        }
    }
}
