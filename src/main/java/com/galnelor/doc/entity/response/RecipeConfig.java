/*
 * Carries one inputMod string, the same field that RecipeTp and RecipeDetailRespEntity hold.
 */
package com.galnelor.doc.entity.response;

public class RecipeConfig {

    private String inputMod;

    public String getInputMod() {
        return inputMod;
    }

    public void setInputMod(String inputMod) {
        this.inputMod = inputMod;
    }

}
