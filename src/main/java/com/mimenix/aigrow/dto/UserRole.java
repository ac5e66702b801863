/*
 * Holds a user role: its id, name and description. toString returns the role name, so a role
 * converted to text shows just its name.
 */
package com.mimenix.aigrow.dto;

public class UserRole {
    private String id_role;
    private String role_name;
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId_role(String id_role) {
        this.id_role = id_role;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getId_role() {
        return id_role;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Returns null when no role name has been set.
        return role_name;
    }

}
