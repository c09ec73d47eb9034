/*
 * Reads the numbered price files PriceAM00.csv, PriceAM01.csv and onward from one folder, derives
 * prices for each row and writes every processed row to PriceAMResult.csv. For each number,
 * ProcesaPrice calls readFilePrice, which refills the shared listaArticulosPrice field. It then
 * transforms a filtered copy of that list and appends the copy to listaGeneralArticulosPrice,
 * which the final write uses.
 */
package com.dorrovik.controllers;

import com.dorrovik.objects.ArticuloPrice;
import com.opencsv.CSVReader;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.HeaderColumnNameMappingStrategy;
import com.opencsv.bean.StatefulBeanToCsv;
import com.opencsv.bean.StatefulBeanToCsvBuilder;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class ProcesaPriceController {
    private List<ArticuloPrice> listaArticulosPrice;
    private List<ArticuloPrice> listaGeneralArticulosPrice;

    private static Logger log = Logger.getLogger(ProcesaPriceController.class);
    /**
     * Multiplier applied to the base price, a 5% increase.
     */
    private Double porcentaje = 1.05D;

    public void ProcesaPrice() {
        listaGeneralArticulosPrice = new ArrayList<>();
        // Numbers run from 00 to 99 through %02d. The loop stops at the first file that cannot be
        // read, so a gap in the numbering ends processing even if later files exist.
        for (Integer contador=0; contador<100; contador++) {
            String archivo = "PriceAM" + String.format("%02d", contador) + ".csv";
            String path = "C:\\ToolsAPP\\AMSoluciones\\" + archivo;
            if (readFilePrice(path)) {
                try {
                    // Rows whose id is blank after trimming are dropped. If any step throws, for
                    // example on a clave that is not a number once "PS" is removed, all of that
                    // file's rows are left out, because adding them to the general list is the
                    // last step.
                    List<ArticuloPrice> listaAuxiliarArticulosPrice = new ArrayList<>();
                    listaAuxiliarArticulosPrice.addAll(listaArticulosPrice.stream().filter(elem ->
                            !elem.getId().trim().equals("")).collect(Collectors.toList()));
                    listaAuxiliarArticulosPrice.stream().forEach(elem -> elem.setCatalogo(archivo));
                    listaAuxiliarArticulosPrice.stream().forEach(elem -> elem.setModelo("M" + elem.getModelo()));
                    // Worked example: clave "PS1200" gives precio 1200, precioD 1200 × 1.05 =
                    // 1260.0 and precioPorcentaje 1260. Clave "PS999" gives about 1048.95, which
                    // rounds to 1049.
                    listaAuxiliarArticulosPrice.stream().forEach(elem -> elem.setPrecio(Long.parseLong(elem.getClave().replace("PS", ""))));
                    listaAuxiliarArticulosPrice.stream().forEach(elem -> elem.setPrecioD(elem.getPrecio().doubleValue() * porcentaje));
                    listaAuxiliarArticulosPrice.stream().forEach(elem -> elem.setPrecioPorcentaje(Math.round(elem.getPrecioD())));
                    listaGeneralArticulosPrice.addAll(listaAuxiliarArticulosPrice);
                } catch (Exception e) {
                    log.error("[ProcesaPrice] " + path);
                }
            } else {
                break;
            }
        }
        // This runs even when no file was read, and writes whatever the general list holds.
        writeCsvFromBean("C:\\ToolsAPP\\AMSoluciones\\PriceAMResult.csv");

        log.info("OK!!!!!");
    }

    private void writeCsvFromBean(String path) {
        try (Writer writer = new FileWriter(path)) {
            StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer).withSeparator(',').build();
            sbc.write(listaGeneralArticulosPrice);
        } catch (Exception e) {
            log.error("[writeCsvFromBean] " + e.getMessage());
        }
    }

    private Boolean readFilePrice(String path) {
        System.out.println("readFileSeleccion: " + path);
        listaArticulosPrice = new ArrayList<>();
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            HeaderColumnNameMappingStrategy<ArticuloPrice> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(ArticuloPrice.class);
            CsvToBean<ArticuloPrice> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaArticulosPrice = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }
        return true;
    }

}
