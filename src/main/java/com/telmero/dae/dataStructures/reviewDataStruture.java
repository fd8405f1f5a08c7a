/*
 * Holds one review: the reviewer's Name, Email and CityName, a Comment, a Rating and Dated as
 * strings, and four integer scores (Afford, JobPlacement, Facilities, Academics) with an id, all
 * read back through plain getters.
 */
package com.telmero.dae.dataStructures;

public class reviewDataStruture
        {
        int id,TotalRecords,Afford,JobPlacement,Facilities,Academics;
        String Name,Email,CityName,Comment,Rating,Dated;

            /**
             * The parameter order differs from the field order, with afford first and id second,
             * so callers must follow this signature and not the field list; Rating stays a String
             * while the four scores are ints.
             */
            public reviewDataStruture(int afford, int id, int jobPlacement, int facilities, int academics, String name, String email, String cityName, String comment,String rating, String dated) {
                Afford = afford;
                this.id = id;
                JobPlacement = jobPlacement;
                Facilities = facilities;
                Academics = academics;
                Name = name;
                Email = email;
                CityName = cityName;
                Comment = comment;
                Rating = rating;
                Dated = dated;
            }

            public int getId() {
                return id;
            }

        public int getAfford() {
            return Afford;
        }

        /**
         * The constructor does not assign TotalRecords, so an instance built by it returns the int
         * default 0 here.
         */
        public int getTotalRecords() {
            return TotalRecords;
        }

        public int getJobPlacement() {
            return JobPlacement;
        }

        public int getFacilities() {
            return Facilities;
        }

        public int getAcademics() {
            return Academics;
        }

        public String getRating() {
            return Rating;
        }

        public String getName() {
            return Name;
        }

        public String getEmail() {
            return Email;
        }

        public String getComment() {
            return Comment;
        }

        public String getCityName() {
            return CityName;
        }

        public String getDated() {
            return Dated;
        }
    }
